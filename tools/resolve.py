# Resolves the closure of Android/JVM libraries (highest version wins, like Gradle), reading POMs.
import re, sys, os, urllib.request, xml.etree.ElementTree as ET, concurrent.futures as cf, json
REPO = os.environ.get('REPO_URL')
CACHE = '/tmp/pomcache'; os.makedirs(CACHE, exist_ok=True)
NS = '{http://maven.apache.org/POM/4.0.0}'
def fetch(path):
    f = os.path.join(CACHE, path.replace('/', '_'))
    if os.path.exists(f):
        d = open(f, 'rb').read(); return d if d else None
    try: d = urllib.request.urlopen(REPO + '/' + path, timeout=30).read()
    except Exception: d = b''
    open(f, 'wb').write(d); return d if d else None
def vkey(v):
    parts = re.split(r'[.\-]', v)
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in parts]
_meta = {}
def versions(g, a):
    if (g, a) not in _meta:
        d = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
        _meta[(g, a)] = re.findall(rb'<version>([^<]+)</version>', d or b'')
        _meta[(g, a)] = [x.decode() for x in _meta[(g, a)]]
    return _meta[(g, a)]
def served(g, a, v):
    vs = versions(g, a)
    if v in vs: return v
    stable = [x for x in vs if not re.search(r'alpha|beta|rc|dev|M\d', x, re.I)]
    hi = sorted([x for x in stable if vkey(x) >= vkey(v)], key=vkey)
    return hi[0] if hi else None
def pom(g, a, v):
    d = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    return ET.fromstring(d) if d else None
def txt(e, tag):
    x = e.find(NS + tag); return x.text.strip() if x is not None and x.text else None
def effective(g, a, v, depth=0):
    root = pom(g, a, v)
    if root is None: return None
    props, mgmt = {}, {}
    par = root.find(NS + 'parent')
    if par is not None and depth < 5:
        pe = effective(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'), depth + 1)
        if pe: props.update(pe['props']); mgmt.update(pe['mgmt'])
    pr = root.find(NS + 'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    props['project.version'] = v; props['project.groupId'] = g
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    if dm is not None:
        for d in dm:
            dg, da, dv = sub(txt(d, 'groupId')), sub(txt(d, 'artifactId')), sub(txt(d, 'version') or '')
            if txt(d, 'scope') == 'import':
                be = effective(dg, da, dv, depth + 1)
                if be: mgmt.update(be['mgmt'])
            else: mgmt[(dg, da)] = dv
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds:
            if txt(d, 'optional') == 'true' or (txt(d, 'scope') or 'compile') not in ('compile', 'runtime'): continue
            if txt(d, 'type') == 'pom': continue
            dg, da = sub(txt(d, 'groupId')), sub(txt(d, 'artifactId'))
            dv = sub(txt(d, 'version') or mgmt.get((dg, da), ''))
            dv = dv.strip('[]()').split(',')[0]
            if dv: deps.append((dg, da, dv))
    return {'props': props, 'mgmt': mgmt, 'deps': deps, 'packaging': txt(root, 'packaging') or 'jar'}
def resolve(tops, pins):
    chosen = {}
    while True:
        want = {}
        todo = [tuple(t.split(':')) for t in tops]
        seen = set()
        while todo:
            g, a, v = todo.pop()
            if (g, a) in pins: v = pins[(g, a)]
            elif (g, '*') in pins: v = pins[(g, '*')]
            cur = want.get((g, a))
            if cur and vkey(cur) >= vkey(v): continue
            want[(g, a)] = v
        # expand using current max versions
            sv = served(g, a, v)
            if not sv: print('NOT SERVED', g, a, v, file=sys.stderr); continue
            e = effective(g, a, sv)
            if not e: print('NO POM', g, a, sv, file=sys.stderr); continue
            for d in e['deps']: todo.append(d)
        final = {k: served(*k, v) for k, v in want.items()}
        if final == chosen: return final
        chosen = final
def write_pom(lines, path):
    items, aars, sysdeps = [], [], []
    for l in lines:
        g, a, v, pk = l.split(':')
        name = f'{g}.{a}'
        if pk == 'aar':
            aars.append(f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type><destFileName>{name}.aar</destFileName></artifactItem>')
            path_ = f'${{libs}}/aar/{name}/classes.jar'
        else:
            items.append(f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><destFileName>{name}.jar</destFileName></artifactItem>')
            path_ = f'${{libs}}/jars/{name}.jar'
        sysdeps.append(f'<dependency><groupId>libs</groupId><artifactId>{name}</artifactId><version>{v}</version><scope>system</scope><systemPath>{path_}</systemPath></dependency>')
    p = open(path).read()
    def put(p, tag, body):
        b, e = f'<!-- {tag}:begin -->', f'<!-- {tag}:end -->'
        i, j = p.index(b) + len(b), p.index(e)
        return p[:i] + '\n' + '\n'.join(body) + '\n' + p[j:]
    p = put(p, 'jars', items); p = put(p, 'aars', aars); p = put(p, 'classpath', sysdeps)
    open(path, 'w').write(p)

if __name__ == '__main__':  # resolve.py libs.json [pom.xml]
    spec = json.load(open(sys.argv[1]))
    pins = {tuple(k.split(':')): v for k, v in spec.get('pins', {}).items()}
    res = resolve(spec['tops'], pins)
    skip = set(spec.get('skip', []))
    out = []
    for (g, a), v in sorted(res.items()):
        if v is None or f'{g}:{a}' in skip: continue
        e = effective(g, a, v); pk = e['packaging'] if e else 'jar'
        if pk in ('bundle', 'maven-plugin'): pk = 'jar'
        if pk == 'pom': continue
        out.append(f'{g}:{a}:{v}:{pk}'); print(out[-1])
    if len(sys.argv) > 2: write_pom(out, sys.argv[2])
