#!/usr/bin/env bash
# Called by Maven (phase generate-sources) from the project root. Lays out target/staged-java, the one source
# tree that kotlinc and javac compile: src/main/java less the first-commit files still listed in
# tools/staged-out.txt (not yet in the build; the list only shrinks) and less the R$id data files
# (res/values/public.xml holds their values), plus the library stand-ins under stubs/libs.
set -euo pipefail
out=target/staged-java
rm -rf "$out"; mkdir -p target
cp -al src/main/java "$out"
{ grep -v '^#' tools/staged-out.txt || true; } | sed '/^$/d' | while read -r f; do rm -f "$out/$f"; done
find "$out" -name 'R$id*.java' -delete
if [ -d stubs/libs ]; then cp -al stubs/libs/. "$out/"; fi
# tests likewise: src/test/java less the tests listed as "test/<path>" (their subjects are not in the build yet)
rm -rf target/staged-test; mkdir -p src/test/java
cp -al src/test/java target/staged-test
sed -n 's#^test/##p' tools/staged-out.txt | while read -r f; do rm -f "target/staged-test/$f"; done
