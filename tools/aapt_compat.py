# Makes a library's res/ readable by Debian's aapt (v1, framework of API 29): expands <macro>s,
# writes <id> as <item type="id">, drops repeated attrs in a styleable and the android: attrs
# that the framework lacks, and res dirs
# for versions past it or of types it lacks (navigation). Usage: aapt_compat.py FRAMEWORK_ATTRS_FILE RES_DIR
import os, re, shutil, sys
known = set(open(sys.argv[1]).read().split())
res = sys.argv[2]
for d in os.listdir(res):  # qualifiers newer than the framework
    v = re.search(r'-v(\d+)', d)
    if (v and int(v.group(1)) > 29) or d.startswith('navigation'): shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}
macros = {}
dropped = set()  # styleable attrs of the framework that R must still index (see r_compat.py)
for t in text.values():
    for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t): macros[n] = v.strip()
def unknown(name): return name not in known
def fix(t):
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    for _ in range(5): t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'\s+app:navGraph="@navigation/[^"]*"', '', t)
    t = re.sub(r'"@id/', '"@+id/', t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    for s, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', t, flags=re.S):
        for a in re.findall(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', body):
            if unknown(a): dropped.add(f'{s} {a}')
    t = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    t = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen: continue
            if a: seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
for f, t in text.items():
    n = fix(t)
    if n != t: open(f, 'w', encoding='utf-8').write(n)
if dropped:
    with open(os.path.join(os.path.dirname(sys.argv[1]), 'dropped-attrs'), 'a') as out:
        out.write(''.join(d + '\n' for d in sorted(dropped)))
