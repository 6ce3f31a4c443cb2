#!/usr/bin/env python3
"""Resolves the library roots in roots.txt the way Gradle would (highest version wins, POM
dependencyManagement as constraints on what is in the graph, compile+runtime scopes, no optionals)
and prints the flat <dependency> list for libs/pom.xml. Maven's own resolution fails on the
Gradle-written androidx POMs (strict ranges, AAR deps without a type).
Usage: python3 libs/flatresolve.py libs/roots.txt > /tmp/deps.xml"""
import re, sys, urllib.request, functools
import xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8"}


@functools.lru_cache(None)
def fetch(url):
    try:
        with urllib.request.urlopen(url, timeout=60) as r:
            return r.read()
    except Exception:
        return None


@functools.lru_cache(None)
def exists(url):
    try:
        with urllib.request.urlopen(urllib.request.Request(url, method="HEAD"), timeout=60) as r:
            return r.status == 200
    except Exception:
        return False


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            m = re.match(r"([a-z]+)(\d*)", p.lower())
            rank = {"alpha": 0, "beta": 0.3, "rc": 0.6}.get(m.group(1), 1) if m else 1
            out.append((1, rank, p))
    return out + [(1.5, 0, "")]


@functools.lru_cache(None)
def served(g, a, v):
    """The requested version, or the nearest one that the registry serves (said on stderr)."""
    if exists(f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"):
        return v
    meta = fetch(f"{REPO}/{g.replace('.', '/')}/{a}/maven-metadata.xml") or b""
    vs = sorted(set(re.findall(r"<version>([^<]+)</version>", meta.decode())), key=vkey)
    up = [x for x in vs if vkey(x) > vkey(v) and x.split(".")[:2] == v.split(".")[:2]]
    down = [x for x in vs if vkey(x) < vkey(v)]
    pick = up[0] if up else (down[-1] if down else None)
    if pick is None:
        raise SystemExit(f"not served: {g}:{a}:{v}")
    print(f"{g}:{a}: {v} not served, took {pick}", file=sys.stderr)
    return pick


def clean(v):
    v = v.strip()
    m = re.match(r"^\[([^,\]]+)(,[^\]]*)?[\])]$", v)
    return m.group(1) if m else v.strip("[]()").split(",")[0]


@functools.lru_cache(None)
def pom(g, a, v):
    v = served(g, a, v)
    data = fetch(f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if data is None:
        raise SystemExit(f"no pom {g}:{a}:{v}")
    root = ET.fromstring(data)
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    props, mgmt = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pp = pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
        props.update(pp["props"]); mgmt.update(pp["mgmt"])
    props.update({"project.version": v, "project.groupId": g, "version": v})
    for p in root.find(NS + "properties") or []:
        props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
    for d in dm if dm is not None else []:
        ga = sub(t(d, "groupId")) + ":" + sub(t(d, "artifactId"))
        if t(d, "scope") == "import":
            mgmt.update(pom(*ga.split(":"), sub(t(d, "version")))["mgmt"])
        elif t(d, "version"):
            mgmt[ga] = clean(sub(t(d, "version")))
    deps = []
    ds = root.find(NS + "dependencies")
    for d in ds if ds is not None else []:
        if t(d, "optional") == "true" or t(d, "scope") in ("test", "provided", "system"):
            continue
        ga = sub(t(d, "groupId")) + ":" + sub(t(d, "artifactId"))
        ver = clean(sub(t(d, "version"))) if t(d, "version") else mgmt.get(ga)
        if ver and ga not in SKIP:
            deps.append((ga, ver))
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": t(root, "packaging") or "jar"}


def main():
    roots, pins = [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            g, a, v = line.split(":")[:3]
            (pins if line.endswith(":pin") else {})[g + ":" + a] = v
            roots.append((g + ":" + a, v))
    sel = dict(pins)
    while True:
        req, cons, seen, todo = {}, {}, set(), list(roots)
        for ga, v in roots:
            req.setdefault(ga, []).append(v)
        while todo:
            ga, _ = todo.pop()
            if ga in seen:
                continue
            seen.add(ga)
            p = pom(*ga.split(":"), sel.get(ga) or max(req[ga], key=vkey))
            for k, v in p["mgmt"].items():
                cons.setdefault(k, []).append(v)
            for dga, dv in p["deps"]:
                req.setdefault(dga, []).append(dv)
                todo.append((dga, dv))
        new = {}
        for ga in seen:
            vs = req[ga] + [c for c in cons.get(ga, []) if c]
            new[ga] = pins.get(ga) or max(vs, key=vkey)
        if new == sel:
            break
        sel = new
    for ga in sorted(sel):
        g, a = ga.split(":")
        v = served(g, a, sel[ga])
        base = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
        typ = "aar" if pom(g, a, v)["packaging"] == "aar" and exists(base + ".aar") else "jar"
        if typ == "jar" and not exists(base + ".jar"):
            continue
        tl = "<type>aar</type>" if typ == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tl}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


main()
