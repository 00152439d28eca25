#!/usr/bin/env python3
"""Compiles the app's resources and those of its AARs with Debian's aapt (the build runs this).

aapt (v1) and the API 29 framework-res it builds against don't know some forms that newer AARs
use, so each AAR's res/ is copied to target/android-res first with those forms rewritten:
<id> tags become <item type="id">, <macro> tags and framework attributes newer than API 29 are
dropped with the folders for API 30 and up, repeated attrs in one styleable kept once. Then one aapt run writes R.java for the manifest's
package and the resource package Robolectric loads; a styleable's framework attribute that was
dropped and that an AAR's classes read (ColorStateListItem_android_lStar) is put back into it with
the id the AAR's R.txt gives. The app's other packages and every AAR
package get an R whose classes extend those of that R, so all read the same ids; all are
compiled into the build's output.

    python3 scripts/android-res.py <target dir>
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src", "main")
APP_PACKAGES = ["app", "app.strings", "nu.drararex.android", "androidx.databinding.library.baseAdapters"]


def framework_attrs(target):
    cache = os.path.join(target, "android-res", "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:attr/(\w+)", dump)))
        os.makedirs(os.path.dirname(cache), exist_ok=True)
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())


def rewrite(text, known, values, macros):
    unknown = lambda m: m.group(1) not in known
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = text.replace('"@id/', '"@+id/')
    if values:
        text = re.sub(r'<attr format="\w+"( name="android:\w+")', r"<attr\1", text)
        text = re.sub(r"<id\b([^>]*?)/>", r'<item type="id"\1/>', text)
        text = re.sub(r"<id\b([^>]*?)>(.*?)</id>", r'<item type="id"\1/>', text, flags=re.S)
        text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r"<macro\b.*?(/>|</macro>)", "", text, flags=re.S)
        text = re.sub(r'<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                      lambda m: "" if unknown(m) else m.group(0), text, flags=re.S)
        text = re.sub(r'<attr name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                      lambda m: "" if unknown(m) else m.group(0), text, flags=re.S)

        def dedupe(m):
            seen = set()

            def once(a):
                if a.group(1) in seen:
                    return ""
                seen.add(a.group(1))
                return a.group(0)
            return re.sub(r'<attr name="([\w:]+)"\s*/>', once, m.group(0))
        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)
    return text


def copy_res(src, dst, known):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for name in files:
            if name.endswith(".xml"):
                macros.update(re.findall(r'<macro name="(\w+)">(.*?)</macro>', open(os.path.join(dirpath, name)).read()))
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        level = re.search(r"-v(\d+)$", rel)
        if level and int(level.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for name in files:
            s, d = os.path.join(dirpath, name), os.path.join(dst, rel, name)
            if name.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                with open(d, "w", encoding="utf-8") as f:
                    f.write(rewrite(text, known, rel.startswith("values"), macros))
            else:
                shutil.copyfile(s, d)


def restore_framework_attrs(text, aar_dir):
    """Puts back the framework attrs that an AAR's R.txt lists in a styleable and the R lacks."""
    for name in sorted(os.listdir(aar_dir)):
        rtxt = os.path.join(aar_dir, name, "R.txt")
        lines = open(rtxt).read() if os.path.isfile(rtxt) else ""
        for styleable, ids in re.findall(r"int\[\] styleable (\w+) \{ ([^}]*) \}", lines):
            ids = [int(i, 16) for i in ids.replace(",", " ").split()]
            fields = re.findall(rf"int styleable ({styleable}_android_\w+) (\d+)", lines)
            missing = [(f, ids[int(i)]) for f, i in fields if not re.search(rf"int {f} = ", text)]
            array = re.search(rf"int\[\] {styleable} = \{{([^}}]*)\}};", text)
            if not missing or not array:
                continue
            old = [int(i, 16) for i in array.group(1).replace(",", " ").split()]
            known = [(f, old[int(i)]) for f, i in re.findall(rf"int ({styleable}_\w+) = (\d+);", text)]
            if len(known) != len(old):
                continue
            entries = sorted(known + missing, key=lambda e: e[1])
            text = text.replace(array.group(0), f"int[] {styleable} = {{ "
                                + ", ".join(f"0x{i:08x}" for _, i in entries) + " };")
            for f, _ in known:
                text = re.sub(rf"int {f} = \d+;", f"int {f} = {[e[0] for e in entries].index(f)};", text)
            added = "".join(f"        public static final int {f} = {entries.index((f, i))};\n" for f, i in missing)
            text = text.replace("public static class styleable {\n", "public static class styleable {\n" + added, 1)
    return text


def main():
    target = os.path.abspath(sys.argv[1])
    aar_dir, out = os.path.join(target, "aar"), os.path.join(target, "android-res")
    known = framework_attrs(target)
    libs, packages = [], list(APP_PACKAGES)
    for name in sorted(os.listdir(aar_dir)):
        res, manifest = os.path.join(aar_dir, name, "res"), os.path.join(aar_dir, name, "AndroidManifest.xml")
        if not os.path.isfile(manifest):
            continue
        packages.append(re.search(r'package="([\w.]+)"', open(manifest).read()).group(1))
        if os.path.isdir(res):
            dst = os.path.join(out, name)
            if not os.path.isdir(dst):
                copy_res(res, dst, known)
            libs.append(dst)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-I", FRAMEWORK,
           "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-J", gen,
           "-F", os.path.join(target, "resources.ap_")]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        cmd += ["-A", os.path.join(MAIN, "assets")]
    for res in [os.path.join(MAIN, "res")] + libs:
        cmd += ["-S", res]
    run = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in run.stderr.splitlines() if "error" in l.lower()]
    if run.returncode:
        sys.exit("aapt failed:\n" + "\n".join(errors or run.stderr.splitlines()[-40:]))
    main_package = re.search(r'package="([\w.]+)"', open(os.path.join(MAIN, "AndroidManifest.xml")).read()).group(1)
    main_r = os.path.join(gen, *main_package.split("."), "R.java")
    text = open(main_r).read().replace("public static final class", "public static class")
    text = restore_framework_attrs(text, aar_dir)
    with open(main_r, "w") as f:
        f.write(text)
    types = re.findall(r"public static class (\w+) \{", text)
    for package in sorted(set(packages) - {main_package}):
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write(f"package {package};\n\npublic final class R {{\n")
            f.write("".join(f"    public static final class {t} extends {main_package}.R.{t} {{}}\n" for t in types))
            f.write("}\n")
    sources = [os.path.join(d, n) for d, _, fs in os.walk(gen) for n in fs if n.endswith(".java")]
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
    config = os.path.join(classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_merged_manifest={os.path.join(MAIN, 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
                f"android_merged_assets={os.path.join(MAIN, 'assets')}\n"
                f"android_custom_package={main_package}\n")


if __name__ == "__main__":
    main()
