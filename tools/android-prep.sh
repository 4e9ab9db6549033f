#!/bin/bash
# Prepares the Android parts of a Maven build (no Android SDK, no Gradle):
#   1. unzips every AAR that Maven resolved (list written by dependency:build-classpath)
#   2. explodes each AAR's classes.jar and libs/*.jar into target/classes
#      (test-only AARs such as androidx.test:monitor into target/test-classes),
#      so kotlinc, javac and surefire all see them (Maven itself puts no AAR on a class path)
#   3. compiles the AARs' res/ and src/main/res with Debian's aapt2, links them (and the
#      assets/ folders) against Debian's framework-res.apk into target/aapt/resources.ap_,
#      writes the app's R.java (aapt2 --java) and, per AAR package, an R.java holding the
#      symbols of that AAR's R.txt (R_FULL=1: aapt2 --extra-packages, the whole R everywhere)
#   4. writes com/android/tools/test_config.properties for Robolectric
#   5. lays out target/app-sources: src/main/java and stubs/ less the files that leave-out.txt names
#
# usage: android-prep.sh <basedir> <buildDir> <main-aar-list> <test-aar-list>
# needs: bash, unzip, awk, md5sum, Debian's aapt2 (package aapt) and android-framework-res
set -euo pipefail

BASE=$1
OUT=$2
MAIN_LIST=$3
TEST_LIST=$4
APP_PACKAGE=${APP_PACKAGE:-com.vallevik}
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
STABLE_IDS=$BASE/src/main/stable-ids.txt

AAR_DIR=$OUT/aar                   # one folder per unzipped AAR
AAPT_DIR=$OUT/aapt                 # compiled .flat zips, linked apk, R.txt
GEN_DIR=$OUT/generated-sources/r   # R.java files (added as a source root by build-helper)
CLASSES=$OUT/classes
TEST_CLASSES=$OUT/test-classes

for tool in "$AAPT2" unzip; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$AAR_DIR" "$AAPT_DIR/flat" "$GEN_DIR" "$CLASSES" "$TEST_CLASSES"

# build-classpath writes one line, entries separated by ':'
read_list() { tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d'; }
mapfile -t MAIN_AARS < <(read_list "$MAIN_LIST")
mapfile -t ALL_AARS < <(read_list "$TEST_LIST")

# a stable, collision-free folder name per AAR: <artifact>-<version>-<hash of path>
key_of() { local b; b=$(basename "$1" .aar); echo "$b-$(printf %s "$1" | md5sum | cut -c1-6)"; }

# An AAR built on the old support library (its POM names com.android.support) is jetified first,
# as Gradle's android.enableJetifier does: android.support.* -> androidx.* in classes and res.
jetified() {  # $1 = path of .aar; prints the path of the AAR to unzip
  local aar=$1 out
  if grep -qs '<groupId>com.android.support</groupId>' "${aar%.aar}.pom"; then
    out=$OUT/jetified/$(key_of "$aar").aar
    mkdir -p "$OUT/jetified"
    [ -f "$out" ] && [ "$out" -nt "$aar" ] || java -cp "$OUT/jetifier/*" "$BASE/tools/Jetify.java" "$aar" "$out" >&2
    aar=$out
  fi
  echo "$aar"
}

unpack_aar() {  # $1 = path of .aar; prints the folder it was unzipped into
  local aar=$1 dir
  dir=$AAR_DIR/$(key_of "$aar")
  if [ ! -f "$dir/.unzipped" ] || [ "$aar" -nt "$dir/.unzipped" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$(jetified "$aar")" -d "$dir"
    touch "$dir/.unzipped"
  fi
  echo "$dir"
}

explode_classes() {  # $1 = unzipped AAR folder, $2 = class output folder
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
}

declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do IS_MAIN[$aar]=1; done

# ---- sources: src/main/java and stubs/ less the files of leave-out.txt ----------
SOURCES=$OUT/app-sources
rm -rf "$SOURCES"; mkdir -p "$SOURCES"
cp -rs "$BASE/src/main/java/." "$SOURCES/"
[ -d "$BASE/stubs" ] && cp -rs "$BASE/stubs/." "$SOURCES/"
if [ -f "$BASE/leave-out.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/leave-out.txt" | while read -r f; do
    rm -f "$SOURCES/${f#src/main/java/}"
  done
fi

# ---- classes -------------------------------------------------------------------
# another set of AARs than last time: begin the class folders anew, so that no class of a
# replaced library version stays behind (the compilers write theirs again anyway)
if ! cmp -s "$TEST_LIST" "$OUT/aar-last.txt"; then
  rm -rf "$CLASSES" "$TEST_CLASSES"; mkdir -p "$CLASSES" "$TEST_CLASSES"
  cp "$TEST_LIST" "$OUT/aar-last.txt"
fi
for aar in "${MAIN_AARS[@]}"; do
  explode_classes "$(unpack_aar "$aar")" "$CLASSES"
done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  explode_classes "$(unpack_aar "$aar")" "$TEST_CLASSES"
done

# ---- resources -----------------------------------------------------------------
# Maven lists a library before its dependencies; aapt2 lets the LAST -R overlay win,
# so walk the list backwards: dependencies first, dependents after, the app last.
OVERLAYS=()
declare -A RTXT=()   # library package -> its R.txt files (the symbols its classes may use)
for (( i=${#MAIN_AARS[@]}-1; i>=0; i-- )); do
  aar=${MAIN_AARS[$i]}
  dir=$AAR_DIR/$(key_of "$aar")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
    RTXT[$pkg]="${RTXT[$pkg]:-} $dir/R.txt"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    flat=$AAPT_DIR/flat/$(key_of "$aar").zip
    if [ ! -f "$flat" ] || [ "$dir/.unzipped" -nt "$flat" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$flat"
    fi
    OVERLAYS+=(-R "$flat")
  fi
done

APP_FLAT=$AAPT_DIR/flat/app.zip
rm -f "$APP_FLAT"
"$AAPT2" compile --dir "$APP_RES" -o "$APP_FLAT"

STABLE_ARGS=()
[ -f "$STABLE_IDS" ] && STABLE_ARGS=(--stable-ids "$STABLE_IDS")

# assets: the app's and the AARs' assets/ folders go into the apk (Robolectric reads them from it)
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
for aar in "${MAIN_AARS[@]}"; do
  d=$AAR_DIR/$(key_of "$aar")/assets
  [ -d "$d" ] && ASSET_ARGS+=(-A "$d")
done

EXTRA_ARGS=()
if [ "${R_FULL:-0}" = 1 ] && [ ${#RTXT[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(IFS=:; echo "${!RTXT[*]}")")
fi

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
"$AAPT2" link \
  -I "$FRAMEWORK_RES" \
  --manifest "$MANIFEST" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --auto-add-overlay \
  "${STABLE_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  --emit-ids "$AAPT_DIR/ids.txt" \
  --java "$GEN_DIR" "${EXTRA_ARGS[@]}" \
  --output-text-symbols "$AAPT_DIR/R.txt" \
  -o "$AAPT_DIR/resources.ap_" \
  "${OVERLAYS[@]}" -R "$APP_FLAT"

# R classes of the libraries, as an Android build makes them: for each library package only
# the symbols listed in its AAR's R.txt, with the final ids of the app's R.txt.
# (aapt2 --extra-packages would copy the WHOLE R into every package: ~100 MB of Java, +10 s javac.)
gen_library_r() {  # $1 = package, $2... = R.txt files of the AARs with that package
  local pkg=$1; shift
  local out=$GEN_DIR/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    function field(l,   a, v) {
      split(l, a, " ")
      if (a[1] == "int[]") { v = l; sub(/^[^{]*/, "", v); return "    public static final int[] " a[3] " = " v ";\n" }
      return "    public static final int " a[3] " = " a[4] ";\n"
    }
    FNR == NR { final[$2 " " $3] = $0; next }
    {
      k = $2 " " $3
      if ((k in final) && !(k in done)) {
        done[k] = 1
        if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
        body[$2] = body[$2] field(final[k])
      }
    }
    END {
      printf "/* generated by tools/android-prep.sh from the AAR R.txt */\npackage %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      print "}"
    }' "$AAPT_DIR/R.txt" "$@" > "$out"
}
if [ ${#EXTRA_ARGS[@]} -eq 0 ]; then
  for pkg in "${!RTXT[@]}"; do
    # shellcheck disable=SC2086
    gen_library_r "$pkg" ${RTXT[$pkg]}
  done
fi

# ---- Robolectric ---------------------------------------------------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$AAPT_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

echo "android-prep: ${#MAIN_AARS[@]} AARs (+$(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only), $(( ${#OVERLAYS[@]} / 2 )) with resources, R classes for $APP_PACKAGE and ${#RTXT[@]} library packages"
