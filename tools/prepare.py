#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources (see pom.xml).

1. Unpacks each AAR that Maven copied into target/aars: its classes.jar and libs/*.jar go into
   target/classes (androidx.test's into target/test-classes), its res into target/aar-res with the
   fix-ups that aapt v1 needs (fix_values).
2. Links src/main/res and the AARs' res with Debian's aapt: the R classes of the app's R packages and
   of each AAR package into target/generated-sources/r, the binary resources into target/resources.ap_.
3. Builds target/active-src: symbolic links to every source file of src/main/java that staging.txt
   does not name. The compilers read that tree.
Each step is skipped when its inputs have not changed since the last run.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
AAR_RES = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
ACTIVE = os.path.join(TARGET, "active-src")
MAIN = os.path.join(ROOT, "src", "main")
JAVA = os.path.join(MAIN, "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# R packages that the code imports; R.java files of the first commit (com.elvonia.anhaovideo,
# com.talvetor.lib_ldnet, com.ixverel.bhc.{net,js_bridge,encryption}) are kept and get none.
APP_R_PACKAGES = [
    "com.ixverel.bhc.base", "com.ixverel.bhc.health", "com.ixverel.bhc.im", "com.ixverel.bhc.my",
    "com.ixverel.bhc.peer", "com.ixverel.bhc.redisent", "com.ixverel.bhc.user", "talriro.com.login",
    "com.dortano", "com.elvonia.zxing", "com.talriro.android.utils", "com.talriro.libnetclient",
    "com.talriro.wypermitsdk",
]
# AARs whose classes only are wanted (ARouter's calls into the support library), not their resources.
CLASSES_ONLY = ("com.android.support.", "android.arch.")
TEST_ONLY = ("androidx.test.",)


def stamp_ok(name, digest):
    path = os.path.join(TARGET, "." + name + ".stamp")
    if os.path.exists(path) and open(path).read() == digest:
        return True, path
    return False, path


def tree_digest(*paths):
    h = hashlib.sha1()
    for base in paths:
        if os.path.isfile(base):
            st = os.stat(base)
            h.update(f"{base}:{st.st_size}:{st.st_mtime_ns}\n".encode())
            continue
        for d, dirs, files in os.walk(base):
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(d, f)
                st = os.stat(p)
                h.update(f"{p}:{st.st_size}:{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.upper().startswith("META-INF/MANIFEST") \
                    or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", entry, re.I):
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(entry))


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    return re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)


def unpack_aars():
    aars = sorted(f for f in os.listdir(AARS) if f.endswith(".aar")) if os.path.isdir(AARS) else []
    ok, stamp = stamp_ok("aars", tree_digest(AARS) + __file__ + str(os.path.getmtime(__file__)))
    packages = {}
    if ok:
        for line in open(os.path.join(AAR_RES, "packages.txt")).read().split():
            name, pkg = line.split("=")
            packages[name] = pkg
        return packages
    shutil.rmtree(AAR_RES, ignore_errors=True)
    os.makedirs(AAR_RES)
    for aar in aars:
        name = aar[:-4]
        dest = TEST_CLASSES if name.startswith(TEST_ONLY) else CLASSES
        with zipfile.ZipFile(os.path.join(AARS, aar)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    extract_jar(z.read(entry), dest)
            if name.startswith(CLASSES_ONLY + TEST_ONLY):
                continue
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages[name] = re.search(r'package="([^"]+)"', manifest).group(1)
            for entry in z.namelist():
                if not entry.startswith("res/") or entry.endswith("/"):
                    continue
                out = os.path.join(AAR_RES, name, entry)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(entry)
                folder = entry.split("/")[1]
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if folder.startswith("values"):
                        text = fix_values(text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode("utf-8")
                with open(out, "wb") as f:
                    f.write(data)
    with open(os.path.join(AAR_RES, "packages.txt"), "w") as f:
        f.write("\n".join(f"{k}={v}" for k, v in sorted(packages.items())))
    open(stamp, "w").write(tree_digest(AARS) + __file__ + str(os.path.getmtime(__file__)))
    return packages


def link_resources(packages):
    res_dirs = [os.path.join(MAIN, "res")] if os.path.isdir(os.path.join(MAIN, "res")) else []
    res_dirs += [os.path.join(AAR_RES, n, "res") for n in sorted(packages) if os.path.isdir(os.path.join(AAR_RES, n, "res"))]
    assets = os.path.join(MAIN, "assets")
    manifest = os.path.join(MAIN, "AndroidManifest.xml")
    digest = tree_digest(manifest, *res_dirs, *( [assets] if os.path.isdir(assets) else [])) + str(sorted(packages.values()))
    ok, stamp = stamp_ok("aapt", digest)
    if ok and os.path.exists(os.path.join(TARGET, "resources.ap_")):
        return
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    extra = sorted(set(APP_R_PACKAGES) | set(packages.values()))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", R_OUT, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(extra)]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    open(stamp, "w").write(digest)


def staged_paths():
    """staging.txt: one path (relative to src/main/java) a line, then a word on why; # starts a comment."""
    staged = []
    for line in open(os.path.join(ROOT, "staging.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            staged.append(line.split()[0].rstrip("/"))
    return staged


def build_active_tree():
    """Keeps the links that stay (their times unchanged, so the compiler sees no change), adds and removes the rest."""
    staged = set(staged_paths())
    wanted = set()
    for d, subdirs, files in os.walk(JAVA):
        rel_dir = os.path.relpath(d, JAVA)
        rel_dir = "" if rel_dir == "." else rel_dir
        if rel_dir and rel_dir in staged:
            subdirs[:] = []
            continue
        for f in files:
            rel = os.path.join(rel_dir, f) if rel_dir else f
            if rel not in staged and f.endswith((".java", ".kt")):
                wanted.add(rel)
    for d, _, files in os.walk(ACTIVE, topdown=False):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), ACTIVE)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
        if d != ACTIVE and not os.listdir(d):
            os.rmdir(d)
    for rel in wanted:
        out = os.path.join(ACTIVE, rel)
        if not os.path.lexists(out):
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(os.path.join(JAVA, rel), out)


if __name__ == "__main__":
    os.makedirs(TARGET, exist_ok=True)
    link_resources(unpack_aars())
    build_active_tree()
