# Puts back into R the framework attributes that aapt_compat.py had to drop from the libraries'
# styleables (newer than the API 29 framework aapt links against, present at run time on SDK 35):
# each styleable array gets the attribute's id, sorted, and its index fields are renumbered.
# Usage: r_compat.py DROPPED_FILE R_JAVA...
import re, sys
IDS = {'lStar': 0x01010647}  # android.R.attr values of API 31+
dropped = {}
for line in open(sys.argv[1]).read().split('\n'):
    if line.strip():
        s, a = line.split(); dropped.setdefault(s, set()).add(a)
for path in sys.argv[2:]:
    src = open(path).read()
    for s, attrs in dropped.items():
        m = re.search(r'public static final int\[\] ' + s + r' = \{([^}]*)\};', src)
        if not m: continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        fields = {int(i): n for n, i in re.findall(r'public static final int (' + s + r'_\w+) = (\d+);', src)}
        entries = [(ids[i], fields.get(i)) for i in range(len(ids))] + [(IDS[a], f'{s}_android_{a}') for a in attrs]
        entries.sort()
        src = src[:m.start(1)] + ', '.join(f'0x{i:08x}' for i, _ in entries) + src[m.end(1):]
        for n in fields.values():
            src = re.sub(r'(public static final int ' + n + r' = )\d+;', lambda _: '', src)
        decl = ''.join(f'public static final int {n} = {k};\n' for k, (_, n) in enumerate(entries) if n)
        src = src.replace(m.group(0)[:0] + 'public static final int[] ' + s + ' = {', decl + 'public static final int[] ' + s + ' = {', 1)
    open(path, 'w').write(src)
