#!/usr/bin/env python3
"""Dev-time helper (not part of the build). Maven takes the *nearest* version of a dependency, Gradle
(what AndroidX is built and tested with) takes the *highest*. This runs the enforcer rule
requireUpperBoundDeps and prints <dependencyManagement> pins with the highest requested version of each
violating artifact, typed aar where Maven resolved an AAR. Paste them into pom.xml and run it again
until it prints nothing."""
import re, subprocess, sys

def vkey(v):
    return [(1, int(x)) if x.isdigit() else (0, x) for x in re.split(r'[.-]', v)]

def mvn(*args):
    return subprocess.run(['mvn', '-B', *args], capture_output=True, text=True).stdout

types = {}
for line in mvn('dependency:list', '-DoutputAbsoluteArtifactFilename=false').splitlines():
    m = re.match(r'\[INFO\]\s+([\w.-]+):([\w.-]+):(\w+):', line)
    if m:
        types[(m.group(1), m.group(2))] = m.group(3)

out = mvn('org.apache.maven.plugins:maven-enforcer-plugin:3.4.1:enforce', '-Denforcer.rules=requireUpperBoundDeps')
pins = {}
for block in re.split(r'Require upper bound dependencies error for ', out)[1:]:
    g, a = re.match(r'([\w.-]+):([\w.-]+):', block).groups()
    vers = re.findall(re.escape(f'{g}:{a}:') + r'([\w.-]+)', block)
    pins[(g, a)] = max(vers, key=vkey)
for (g, a), v in sorted(pins.items()):
    t = types.get((g, a), 'jar')
    print(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
          + (f'<type>{t}</type>' if t != 'jar' else '') + '</dependency>')
