#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt (aapt1), as Gradle's Android plugin would.

Run by Maven (generate-sources) from the project root. Steps:
1. Unpack every AAR that dependency:copy-dependencies put in target/aars: its classes.jar and libs/*.jar go to
   target/classes (androidx.test's to target/test-classes), its res/ to a copy that aapt1 can read.
2. Pin the ids of the committed R.java through a generated values/public.xml, link the app's res with every
   library's res against android-all 14's android.jar, and fail on any id that differs from R.java.
3. Write one R class per library package (only the names in that AAR's R.txt) and Robolectric's
   test_config.properties.
4. Mirror src/main/java into target/sources (symbolic links) without the files that the pom's exclude list
   (the first argument: fnmatch patterns under src/main/java) leaves out; Kotlin and javac compile that mirror.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree as ET

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
APP_RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
R_JAVA = os.path.join(ROOT, 'src/main/java/com/bririno/parent/R.java')
PACKAGE = 'com.bririno.parent'
ANDROID = 'http://schemas.android.com/apk/res/android'
TYPE_IDS = {'anim': 0x17, 'animator': 0x18, 'array': 0x19, 'fraction': 0x1a, 'integer': 0x0a,
            'interpolator': 0x0b, 'transition': 0x15}


def read_r_java():
    """{(type, name): id} of the committed R class (styleable left out)."""
    ids, cur = {}, None
    for line in open(R_JAVA):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r'\s*public static int (\w+) = (-?\d+);', line)
        if m and cur != 'styleable':
            ids[(cur, m.group(1))] = int(m.group(2))
    return ids


def unpack_aars():
    """Returns [(name, package, res dir or None, R.txt text)] for every AAR."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars/**/*.aar'), recursive=True)):
        name = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(aar)))) + '.' + os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar', name)
        test = '/androidx/test/' in aar
        if not os.path.exists(dest + '.done'):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            classes = os.path.join(T, 'test-classes' if test else 'classes')
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs/*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                            if not member.startswith('META-INF/') or member.endswith('.kotlin_module') \
                                    or member.startswith('META-INF/services/'):
                                z.extract(member, classes)
            if os.path.isdir(os.path.join(dest, 'res')):
                fix_res(os.path.join(dest, 'res'), name)
            open(dest + '.done', 'w').close()
        manifest = ET.parse(os.path.join(dest, 'AndroidManifest.xml')).getroot()
        rtxt = os.path.join(dest, 'R.txt')
        res = os.path.join(dest, 'res')
        libs.append((name, manifest.get('package'), res if os.path.isdir(res) else None,
                     open(rtxt).read() if os.path.exists(rtxt) else ''))
    return libs


def fix_res(res, name):
    """Rewrites, in place, the aapt2-only syntax that aapt1 refuses."""
    macros = {}
    values = glob.glob(os.path.join(res, 'values*/*.xml'))
    for f in values:
        text = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    extra = 0
    for f in glob.glob(os.path.join(res, '*/*.xml')):
        text = orig = open(f, encoding='utf-8').read()
        if macros:
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if f in values:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
        elif '<aapt:attr' in text:
            def outline(m):
                nonlocal extra
                extra += 1
                folder = os.path.basename(os.path.dirname(f))
                base = os.path.splitext(os.path.basename(f))[0]
                inner = m.group(2).strip()
                if ' xmlns:android=' not in inner.split('>', 1)[0]:
                    inner = re.sub(r'^<([\w.:-]+)', r'<\1 xmlns:android="%s"' % ANDROID, inner, 1)
                kind = 'drawable' if folder.startswith('drawable') else folder.split('-')[0]
                if inner.startswith('<objectAnimator') or inner.startswith('<set') or inner.startswith('<propertyValuesHolder'):
                    kind = 'animator'
                sub = os.path.join(res, kind + folder[len(folder.split('-')[0]):], '%s__%d.xml' % (base, extra))
                os.makedirs(os.path.dirname(sub), exist_ok=True)
                open(sub, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + inner + '\n')
                return ' %s="@%s/%s__%d"' % (m.group(1), kind, base, extra)
            # The attribute goes onto the parent element: take it out of the body and put it into the start tag.
            while '<aapt:attr' in text:
                m = re.search(r'<aapt:attr name="([^"]+)">(.*?)</aapt:attr>', text, re.S)
                ref = outline(m)
                text = text[:m.start()] + text[m.end():]
                start = text.rfind('<', 0, m.start())
                while text[start + 1] == '/' or text[start + 1] == '!':
                    start = text.rfind('<', 0, start)
                close = text.index('>', start)
                if text[close - 1] == '/':
                    close -= 1
                text = text[:close] + ref + text[close:]
        if text != orig:
            open(f, 'w', encoding='utf-8').write(text)


def defined_resources(res_dirs):
    """{(type, name)} defined in these res folders; ids include every @id/@+id named."""
    found, ids = set(), set()
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for f in glob.glob(os.path.join(res, folder, '*')):
                base = os.path.basename(f)
                text = open(f, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
                ids.update(re.findall(r'@\+?id/([\w.]+)', text))
                if kind != 'values':
                    found.add((kind, base.split('.')[0]))
                    continue
                for m in re.finditer(r'<(\w[\w-]*)(\s[^>]*)>', text):
                    tag, attrs = m.groups()
                    n = re.search(r'\bname="([^"]+)"', attrs)
                    typ = re.search(r'\btype="(\w+)"', attrs)
                    if not n or (tag == 'attr' and n.group(1).startswith('android:')):
                        continue
                    if tag == 'item' and typ:
                        typ = typ.group(1)
                    elif tag in ('string-array', 'integer-array', 'array'):
                        typ = 'array'
                    elif tag in ('attr', 'string', 'color', 'dimen', 'bool', 'integer', 'style', 'plurals',
                                 'fraction', 'drawable'):
                        typ = tag
                    else:
                        continue
                    n = n.group(1)
                    found.add((typ, n))
    return found, ids


def mirror_sources(excludes):
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'sources')
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if not any(fnmatch.fnmatch(rel, p) for p in excludes):
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                os.symlink(os.path.join(d, f), os.path.join(out, rel))


def main():
    mirror_sources(sys.argv[1].split() if len(sys.argv) > 1 else [])
    r_ids = read_r_java()
    libs = unpack_aars()
    lib_res = [res for _, _, res, _ in libs if res]
    gen = os.path.join(T, 'app-res')
    shutil.rmtree(gen, ignore_errors=True)
    if os.path.isdir(APP_RES):
        shutil.copytree(APP_RES, gen)
    os.makedirs(os.path.join(gen, 'values'), exist_ok=True)
    app_defined, app_ids = defined_resources([gen])
    # R.java writes dotted style names with underscores.
    dotted = {(t, n.replace('.', '_')): n for t, n in app_defined}
    lib_defined, lib_ids = defined_resources(lib_res)
    # Every id: declared once, so that public.xml can pin it and @id/ works before @+id/.
    all_ids = sorted(app_ids | lib_ids | {n for (t, n) in r_ids if t == 'id'})
    with open(os.path.join(gen, 'values', 'zz_ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('  <item type="id" name="%s"/>\n' % n for n in all_ids)
        f.write('</resources>\n')
    app_defined |= {('id', n) for n in all_ids}
    pins, used_types = [], {}
    for (typ, name), rid in sorted(r_ids.items(), key=lambda x: x[1]):
        if (typ, name) in dotted or typ == 'id':
            pins.append((typ, dotted.get((typ, name), name), rid))
            used_types.setdefault(typ, rid >> 16 & 0xff)
    r_types = {t: rid >> 16 & 0xff for (t, _), rid in r_ids.items()}
    max_entry = {}
    for (t, _), rid in r_ids.items():
        max_entry[t] = max(max_entry.get(t, -1), rid & 0xffff)
    # One pin for every other type in the table, so that no unpinned type falls into slot 0x01 before attr.
    for typ, name in sorted(lib_defined | app_defined):
        if typ in used_types or typ in ('styleable',):
            continue
        tid = r_types.get(typ) or TYPE_IDS.get(typ)
        if tid is None:
            sys.exit('resources.py: no type id for resource type %s' % typ)
        rid = 0x7f000000 | tid << 16 | (max_entry.get(typ, -1) + 1)
        pins.append((typ, name, rid))
        used_types[typ] = tid
    with open(os.path.join(gen, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines('  <public type="%s" name="%s" id="0x%08x"/>\n' % p for p in pins)
        f.write('</resources>\n')
    symbols = os.path.join(T, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(os.path.join(T, 'aapt-r'), exist_ok=True)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', MANIFEST, '-I', os.path.join(T, 'aapt-android.jar'), '-F', apk,
           '--output-text-symbols', symbols, '-J', os.path.join(T, 'aapt-r'), '-S', gen]
    for res in lib_res:
        cmd += ['-S', res]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit('resources.py: aapt failed')
    table = {}
    arrays = {}
    for line in open(os.path.join(symbols, 'R.txt')):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        if kind == 'int[]':
            arrays[name] = value
        else:
            table[(typ, name)] = value
    wrong = ['%s/%s: R.java 0x%08x, built %s' % (t, n, rid, table[(t, n)])
             for (t, n), rid in r_ids.items() if (t, n) in table and int(table[(t, n)], 16) != rid]
    if wrong:
        sys.exit('resources.py: ids differ from R.java:\n  ' + '\n  '.join(wrong))
    write_library_r(libs, table, arrays)
    tests = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(tests, exist_ok=True)
    os.makedirs(os.path.join(T, 'assets'), exist_ok=True)
    with open(os.path.join(tests, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, MANIFEST, os.path.join(T, 'assets'), PACKAGE))


def write_library_r(libs, table, arrays):
    out = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(out, ignore_errors=True)
    per_package = {}
    for _, package, _, rtxt in libs:
        if package == PACKAGE or not rtxt:
            continue
        per_package.setdefault(package, set()).update(
            tuple(line.split(' ', 3)[:3]) for line in rtxt.splitlines() if line.strip())
    for package, entries in per_package.items():
        classes = {}
        for kind, typ, name in sorted(entries):
            if kind == 'int[]':
                if name in arrays:
                    classes.setdefault(typ, []).append('public static int[] %s = %s;' % (name, arrays[name]))
            elif (typ, name) in table:
                classes.setdefault(typ, []).append('public static int %s = %s;' % (name, table[(typ, name)]))
        d = os.path.join(out, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for typ, lines in classes.items():
                f.write('  public static final class %s {\n    %s\n  }\n' % (typ, '\n    '.join(lines)))
            f.write('}\n')


if __name__ == '__main__':
    main()
