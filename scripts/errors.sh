#!/usr/bin/env bash
# Compiles everything under src/main/java and stubs/, pending files included, into a scratch folder
# and prints javac's errors counted per file (most first), then the total.
# Needs one Maven build first (libraries unpacked into target/). -v also prints the error lines.
set -eu
cd "$(dirname "$0")/.."
[ -f target/classpath.txt ] && [ -f target/aar/.done ] || mvn -q -B generate-sources
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
res=(-S src/main/res)
for d in target/aar/*/res; do res+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$out/gen" >&2
find src/main/java stubs "$out/gen" -name '*.java' > "$out/files"
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -proc:none -d "$out/classes" \
  -cp "target/classes:$(cat target/classpath.txt)" @"$out/files" > "$out/log" 2>&1 || true
[ "${1:-}" = -v ] && cat "$out/log"
grep -oE '^[^ ].*\.java:[0-9]+: error:' "$out/log" | sed -E 's/:[0-9]+: error://' | sort | uniq -c | sort -rn
echo "total: $(grep -cE '\.java:[0-9]+: error:' "$out/log") errors"
