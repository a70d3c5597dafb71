#!/usr/bin/env python3
"""Prints how many first-commit source files (classes) are in the build, and those still out
(tools/staged-out.txt). Run from the project root."""
import subprocess

def git(*a):
    return subprocess.run(('git',) + a, capture_output=True, text=True).stdout.split('\n')

out = set(l.strip() for l in open('tools/staged-out.txt') if l.strip() and not l.startswith('#'))
root = git('rev-list', '--max-parents=0', 'HEAD')[0]
added = set(git('diff', '--diff-filter=A', '--name-only', '-M', root, '--', 'src/main/java'))
first = [p[len('src/main/java/'):] for p in git('ls-files', 'src/main/java')
         if p.endswith(('.java', '.kt')) and '/R$id' not in p and p not in added]
left = [p for p in first if p in out]
print(f'compiled: {len(first) - len(left)} of {len(first)} first-commit classes')
for p in left:
    print('  out:', p)
