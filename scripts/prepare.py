#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars, rewrites their res/ for Debian's aapt v1,
runs aapt on the app's res (R.java for the app and every library package) and writes Robolectric's
test_config.properties. Run by Maven in generate-sources; see BUILD notes in the README."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PKG = "jp.gartenia.android.photo_editor_pro"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def unpack():
    stamp = os.path.join(T, "aar", ".done")
    if os.path.exists(stamp):
        return
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    attrs = framework_attrs()
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, "aar", name)
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar"))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith("/") or n == "module-info.class" or n.startswith("META-INF/versions"):
                        continue
                    z.extract(n, classes)
        if os.path.isdir(os.path.join(d, "res")):
            rewrite_res(os.path.join(d, "res"), attrs)
    open(stamp, "w").close()


def rewrite_res(res, attrs):
    ids = set()
    for sub in list(os.listdir(res)):
        m = re.search(r"-v(\d+)$", sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        o = s
        ids.update(re.findall(r"@\+id/([\w.]+)", s))
        if macros:
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)

        def styleable(m):
            body = m.group(0)
            body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r"<attr \1", body)
            body = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", body)

            def missing(a):
                if a.group(1) in attrs:
                    return a.group(0)
                return '<attr name="android_%s" format="float"' % a.group(1)
            return re.sub(r'<attr name="android:(\w+)"', missing, body)
        s = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, s, flags=re.S)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_lib_ids.xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in sorted(ids):
                f.write('  <item type="id" name="%s"/>\n' % i)
            f.write("</resources>\n")


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def aapt():
    gen = os.path.join(T, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    pkgs = []
    for d in sorted(glob.glob(os.path.join(T, "aar", "*"))):
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
        rtxt = os.path.join(d, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            p = package_of(os.path.join(d, "AndroidManifest.xml"))
            if p not in pkgs and p != PKG:
                pkgs.append(p)
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["--extra-packages", ":".join(pkgs), "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % PKG)


unpack()
aapt()
test_config()
