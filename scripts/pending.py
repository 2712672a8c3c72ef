#!/usr/bin/env python3
"""Recomputes the pom's pending list: the largest set of src/main/java files that compile together
(with stubs/ and R), found by leaving out every file javac reports an error in until none is left.
Needs one Maven build first (libraries unpacked into target/)."""
import glob, os, re, subprocess, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
tmp = tempfile.mkdtemp()
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"]
for d in sorted(glob.glob("target/aar/*/res")):
    cmd += ["-S", d]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
os.makedirs(tmp + "/gen")
subprocess.run(cmd + ["-J", tmp + "/gen"], check=True)
fixed = glob.glob(tmp + "/gen/**/*.java", recursive=True) + glob.glob("stubs/**/*.java", recursive=True)
live = sorted(glob.glob("src/main/java/**/*.java", recursive=True))
cp = "target/classes:" + open("target/classpath.txt").read().strip()
while True:
    with open(tmp + "/files", "w") as f:
        f.write("\n".join(fixed + live))
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "100000",
                        "-proc:none", "-d", tmp + "/classes", "-cp", cp, "@" + tmp + "/files"],
                       capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error:", r.stdout + r.stderr, re.M))
    if not bad:
        break
    if not bad & set(live):
        raise SystemExit("errors outside src/main/java:\n" + "\n".join(sorted(bad)))
    live = [f for f in live if f not in bad]
pending = sorted(set(glob.glob("src/main/java/**/*.java", recursive=True)) - set(live))
pom = open("pom.xml").read()
lines = "".join("            <exclude>%s</exclude>\n" % p[len("src/main/java/"):] for p in pending)
pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(3), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("%d files in the build, %d pending" % (len(live), len(pending)))
