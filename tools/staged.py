#!/usr/bin/env python3
"""Prints how many first-commit source files (classes) are in the build, and those still out
(tools/staged-out.txt). Run from the project root."""
import os, subprocess

out = [l.strip() for l in open('tools/staged-out.txt') if l.strip() and not l.startswith('#')]
root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
first = [p[len('src/main/java/'):] for p in subprocess.run(
    ['git', 'ls-tree', '-r', '--name-only', root, 'src/main/java'], capture_output=True, text=True).stdout.split()
    if p.endswith(('.java', '.kt')) and '/R$id' not in p]
first = [p for p in first if os.path.exists('src/main/java/' + p)]
left = [p for p in first if p in set(out)]
print(f'compiled: {len(first) - len(left)} of {len(first)} first-commit classes')
for p in left:
    print('  out:', p)
