#!/usr/bin/env python3
"""Android side of the Maven build (run by the pom in generate-sources).

Takes the AARs that Maven copied to target/aars and
  1. puts each one's classes.jar and libs/*.jar into target/classes, so that kotlinc, javac and the
     tests find them (Maven itself puts no AAR on a class path);
  2. copies each one's res/ to target/aar-res/, rewritten where Debian's aapt (API 29) can't read it;
  3. runs aapt over src/main/res and those copies: target/resources.ap_ and one R.java for the app's
     and each library's package, all with the same ids;
  4. writes com/android/tools/test_config.properties, from which Robolectric loads the resources.
"""
import fcntl, glob, os, re, shutil, subprocess, sys, zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(TOP, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages the app's code takes R from, beside its own manifest package.
APP_R = ["com.sysalor.editor", "com.sysalor.common", "com.sysalor.material", "com.sysalor.extend",
         "com.obsavel.libenjoyvideoeditor", "hl.productor.pelrenor", "com.obsavel.adapterscreen"]


def rewrite(path):
    """Mends what aapt v1 against API 29 can't read in a library's resource file."""
    if not path.endswith(".xml"):
        return
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
    new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
    # a framework attr inside a styleable takes no format, or aapt sees a second definition
    new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    if os.sep + "layout" in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def main():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    lock = open(os.path.join(T, "resources.lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)  # one run at a time in this target/
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(T, "aar-res", name + ".done")
        fresh = not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            jars = [n for n in names if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]
            for jar in jars if fresh else []:
                with z.open(jar) as src, zipfile.ZipFile(src) as inner:
                    inner.extractall(classes, [m for m in inner.namelist() if not m.startswith("META-INF/versions/")])
            r_txt = z.read("R.txt").decode() if "R.txt" in names else ""
            manifest = z.read("AndroidManifest.xml").decode() if "AndroidManifest.xml" in names else ""
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            dest = os.path.join(T, "aar-res", name)
            if res and fresh:
                shutil.rmtree(dest, ignore_errors=True)
                for n in res:
                    folder = n.split("/")[1]
                    level = re.search(r"-v(\d+)$", folder)
                    if level and int(level.group(1)) > 29:
                        continue  # the framework here is API 29
                    z.extract(n, dest)
                    rewrite(os.path.join(dest, n))
            if res:
                res_dirs.append(os.path.join(dest, "res"))
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, "w").close()
            m = re.search(r'package="([^"]+)"', manifest)
            if m and r_txt.strip():
                packages.append(m.group(1))
    final = os.path.join(T, "generated-sources", "r")
    gen = final + ".new"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", os.path.join(TOP, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-F", os.path.join(T, "resources.ap_"),
           "--extra-packages", ":".join(sorted(set(APP_R + packages)))]
    assets = os.path.join(TOP, "src/main/assets")
    for d in [os.path.join(TOP, "src/main/res")] + res_dirs:
        cmd += ["-S", d]
    if subprocess.run(cmd).returncode:
        return "aapt failed"
    # The assets go into the package here, not through aapt's -A: aapt v1 refuses names that are not
    # ASCII, and the code reads asset folders named 素材.
    with zipfile.ZipFile(os.path.join(T, "resources.ap_"), "a") as apk:
        for root, dirs, files in os.walk(assets):
            dirs.sort()
            for name in sorted(files):
                path = os.path.join(root, name)
                apk.write(path, "assets/" + os.path.relpath(path, assets).replace(os.sep, "/"))
    old = final + ".old"
    shutil.rmtree(old, ignore_errors=True)
    if os.path.isdir(final):
        os.rename(final, old)
    os.rename(gen, final)
    shutil.rmtree(old, ignore_errors=True)
    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(TOP, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.prirara.retouch\n")


if __name__ == "__main__":
    sys.exit(main())
