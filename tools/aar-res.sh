#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project root:
#   bash tools/aar-res.sh <app.package> <local Maven repository> [<extra R packages, ':'-separated>]
# Input : target/aars.txt, target/test-aars.txt  (':'-separated .aar paths, written by dependency:build-classpath)
# Output: target/aar/<g.a.v>/...        each AAR unpacked (res/, classes.jar, AndroidManifest.xml, R.txt)
#         target/classes/               classes.jar (+ libs/*.jar) of every main AAR
#         target/test-classes/          classes.jar of test-only AARs (androidx.test:monitor, ...)
#         target/generated-sources/r/   R.java for the app package (+ extra packages) and every AAR package with resources
#         target/app.ap_                compiled resources + binary manifest (read by Robolectric)
set -euo pipefail
pkg="$1"; repo="$2"; extra="${3:-}"   # extra: more packages that get a full copy of the app's R (old module packages)
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fw" ]; then
  echo "aar-res.sh: needs Debian packages aapt, android-framework-res and unzip: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

# AAR resources are written for aapt2; rewrite the few aapt2-only forms that Debian's aapt (v1) rejects
aapt1_compat() {
  local res="$1" macros
  # 1. <id name="x"/>  ->  <item type="id" name="x"/>
  # 2. <attr name="android:x" format="..."/> inside declare-styleable: drop the format (aapt1: "already defined")
  #    <dimen name="x">30%</dimen> (a fraction): aapt1 takes it only as <item name="x" type="dimen">30%</item>
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  # 3. forward references inside a layout (aapt1 wants @+id/x before any @id/x): make every @id/ a @+id/
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # 4. a styleable naming a framework attribute newer than the API 29 framework-res (android:lStar, API 31):
  #    use a local attribute android_X instead. Its R field keeps the name Styleable_android_X that the
  #    library code reads; the value is simply never set (as on a pre-31 device).
  local a
  for a in $(find "$res" -path '*/values*' -name '*.xml' -exec grep -hoE '<attr name="android:[A-Za-z0-9_]+"' {} + \
             | sed 's/.*android://; s/"//' | sort -u | grep -vxF -f target/fw-attrs.txt || true); do
    find "$res" -path '*/values*' -name '*.xml' -exec sed -i "s#<attr name=\"android:$a\"#<attr name=\"android_$a\"#g" {} +
    mkdir -p "$res/values"; echo "<resources><attr name=\"android_$a\" format=\"float|integer|reference|color|dimension|boolean|string|fraction\"/></resources>" > "$res/values/aapt1-compat-$a.xml"
  done
  # 5. <macro name="m">value</macro>: replace every @macro/m by its value, then drop the macros
  macros=$(find "$res" -path '*/values*' -name '*.xml' -exec cat {} + | sed -n -E 's#.*<macro name="([^"]+)">([^<%]*)</macro>.*#s%@macro/\1([^a-zA-Z0-9_])%\2\\1%g#p')
  if [ -n "$macros" ]; then
    grep -rl --include='*.xml' '@macro/' "$res" | xargs -r sed -i -E "$macros"
    find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E '/<macro name=/d' {} +
  fi
}

# unpack <list-file> <classes-dir>: prints the unpacked AAR dirs, in list (=priority) order
unpack() {
  local list="$1" classes="$2" aar rel d j
  mkdir -p target/aar "$classes"
  [ -s "$list" ] || return 0
  { tr ":" "\n" < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    rel="${aar#"$repo"/}"                        # androidx/core/core/1.9.0/core-1.9.0.aar
    d="target/aar/$(dirname "$rel" | tr / .)"    # target/aar/androidx.core.core.1.9.0
    if [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      if [ -d "$d/res" ]; then aapt1_compat "$d/res"; fi
      touch "$d/.unpacked"
    fi
    if [ ! -f "$classes/.aar/$(basename "$d")" ]; then   # stamp lives in the classes dir: a wiped target/classes is refilled
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        # keep META-INF: kotlinc needs the libraries' META-INF/*.kotlin_module (top-level/extension functions)
        if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
      done
      mkdir -p "$classes/.aar"; touch "$classes/.aar/$(basename "$d")"
    fi
    echo "$d"
  done
}

mkdir -p target
# public attribute names of the framework we link against (aapt1_compat, rewrite 4, renames those not listed)
aapt dump resources "$fw" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's#.*/##' | sort -u > target/fw-attrs.txt
unpack target/aars.txt target/classes > target/aar-dirs.lst
mapfile -t aars < target/aar-dirs.lst
# test-aars.txt lists all AARs of the test class path: keep those not already in aars.txt
tr ':' '\n' < target/aars.txt > target/aars.lst
tr ':' '\n' < target/test-aars.txt | grep -vxF -f target/aars.lst | paste -sd: - > target/test-only-aars.txt || true
unpack target/test-only-aars.txt target/test-classes > /dev/null

# aapt: app res first (highest priority), then each AAR's res in Maven's resolution order
res=(-S src/main/res)
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
declare -A rtxt   # library package -> its R.txt files
for d in "${aars[@]}"; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  # a library needs an R class if it has resources (R.txt not empty); AARs ship no R classes
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # a package whose R.java the source tree holds (androidx.cardview, ...) keeps it: its values are pinned in public.xml
    if [ -n "$p" ] && [ "$p" != "$pkg" ] && [ ! -f "src/main/java/${p//.//}/R.java" ]; then rtxt[$p]+="$d/R.txt "; fi
  fi
done

gen=target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# --max-res-version 29: skip AARs' -v30+ dirs, they use attributes the API 29 framework-res lacks (android:lStar ...)
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M src/main/AndroidManifest.xml \
  "${res[@]}" "${assets[@]}" \
  -I "$fw" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  --output-text-symbols target \
  -F target/app.ap_

# Library R classes, as AGP makes them: the symbols of the library's own R.txt, with the app's final
# values (target/R.txt). A symbol the final table lacks (e.g. from a skipped -v31 dir) is left out.
for p in "${!rtxt[@]}"; do
  mkdir -p "$gen/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3
                if ($1 == "int[]") { v = $0; sub(/^[^{]*[{]/, "", v); sub(/[}].*$/, "", v); arr[k] = v } else val[k] = $4
                next }
    { k = $2 " " $3; if (seen[k]++) next
      if ($1 == "int[]") { if (k in arr) out[$2] = out[$2] "    public static final int[] " $3 " = {" arr[k] "};\n" }
      else if (k in val) out[$2] = out[$2] "    public static final int " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";"; print "public final class R {"
          for (t in out) { print "  public static final class " t " {"; printf "%s", out[t]; print "  }" }
          print "}" }' target/R.txt ${rtxt[$p]} > "$gen/${p//.//}/R.java"
done
echo "aar-res.sh: ${#aars[@]} AARs, R for $pkg + ${#rtxt[@]} library packages, target/app.ap_ written"
