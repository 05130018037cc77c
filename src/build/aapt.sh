#!/usr/bin/env bash
# Unpack AARs and compile Android resources with Debian's aapt (v1); called by exec-maven-plugin.
#   aapt.sh <basedir> <build-dir> <extra-packages, colon separated, may be empty> <R package of the app>
# Inputs : <build-dir>/aar-runtime.txt, <build-dir>/aar-test.txt  (dependency:build-classpath, includeTypes=aar, Maven order)
#          <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res, <basedir>/src/main/assets (optional)
# Outputs: <build-dir>/aar/<name>/{classes.jar,libs/,res/,AndroidManifest.xml,R.txt}   compile/runtime AARs
#          <build-dir>/aar-test/<name>/...                                             test-only AARs
#          <build-dir>/generated-sources/r/**/R.java  app package, the extra packages and every AAR package
#          <build-dir>/resources.ap_                  binary resource apk for Robolectric (resources.arsc, res/, assets/)
#          <build-dir>/R.txt                          text symbols
# Needs  : apt-get install aapt android-framework-res unzip
set -euo pipefail
BASEDIR=$1; BUILD=$2; EXTRA=${3:-}; CUSTOM=${4:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt.sh: '$AAPT' not found - apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "aapt.sh: unzip not found - apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "aapt.sh: $FRAMEWORK missing - apt-get install android-framework-res" >&2; exit 1; }

# ---- 1. unpack AARs listed by Maven into <dir>/<file name without .aar>; drop stale ones --------------
unpack_list() {   # unpack_list <list-file> <dest-dir>  -> prints unpacked dirs in list order
  local list=$1 dest=$2 aar name keep=()
  mkdir -p "$dest"
  if [ -s "$list" ]; then
    while IFS= read -r aar || [ -n "$aar" ]; do
      [ -n "$aar" ] || continue
      name=$(basename "$aar" .aar); keep+=("$name")
      if [ ! -f "$dest/$name/.unpacked" ] || [ "$aar" -nt "$dest/$name/.unpacked" ]; then
        rm -rf "${dest:?}/$name"; mkdir -p "$dest/$name"
        unzip -q -o "$aar" -d "$dest/$name"
        # aapt1 does not understand aapt2's <id name="x"/> shorthand
        if [ -d "$dest/$name/res" ]; then
          { grep -rl --include='*.xml' '<id name=' "$dest/$name/res" || true; } \
            | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
          # nor a format given again for a framework attr (constraintlayout 2.1.4: android:translationX)
          { grep -rl --include='*.xml' '<attr format="[^"]*" name="android:' "$dest/$name/res" || true; } \
            | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
          # nor an @id/ that is declared further down the same layout (aapt2 accepts it): make it @+id/
          { grep -rl '="@id/' "$dest/$name/res"/layout* 2>/dev/null || true; } | xargs -r sed -i 's#="@id/#="@+id/#g'
        fi
        # classes still written against the old support library (SmartRefreshLayout 2.x): point them at androidx
        if [ -f "$dest/$name/classes.jar" ] && [ "$(unzip -p "$dest/$name/classes.jar" | grep -ac 'android/support/' || true)" != 0 ]; then
          python3 "$BASEDIR/src/build/jetify.py" "$dest/$name/classes.jar"
        fi
        touch "$dest/$name/.unpacked"
      fi
      echo "$dest/$name"
    done < <(tr ':' '\n' < "$list")
  fi
  for d in "$dest"/*/; do          # a dependency that went away must not leak classes or res
    [ -d "$d" ] || continue
    name=$(basename "$d")
    [[ " ${keep[*]-} " == *" $name "* ]] || rm -rf "$d"
  done
}
mapfile -t AAR_DIRS < <(unpack_list "$BUILD/aar-runtime.txt" "$BUILD/aar")
unpack_list "$BUILD/aar-test.txt" "$BUILD/aar-test" > /dev/null

WORK="$BUILD/aapt"; mkdir -p "$WORK"

# ---- 2. framework attrs newer than Debian's API 29 framework-res (android:lStar): package-id-0x01 stub -----
STUB="$WORK/android-stub.apk"
"$AAPT" package -f -x -M "$BASEDIR/src/build/android-stub/AndroidManifest.xml" \
  -S "$BASEDIR/src/build/android-stub/res" -F "$STUB"

# ---- 3. resource dirs: app first (aapt1: first -S wins, later ones are overlays => --auto-add-overlay) ----
RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
[ -n "$EXTRA" ] && PKGS+=("$EXTRA")
for d in "${AAR_DIRS[@]}"; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # an AAR's classes.jar has no R class: generate one for every library package that has symbols
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done
EXTRA_PKGS=$(IFS=:; echo "${PKGS[*]-}")

ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")

# ---- 4. aapt package -------------------------------------------------------------------------------------
GEN="$BUILD/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK" -I "$STUB"
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}")
[ -n "$EXTRA_PKGS" ] && CMD+=(--extra-packages "$EXTRA_PKGS")
[ -n "$CUSTOM" ] && CMD+=(--custom-package "$CUSTOM")
CMD+=(-J "$GEN" --output-text-symbols "$BUILD" -F "$BUILD/resources.ap_")
printf '%q ' "${CMD[@]}" > "$WORK/aapt-command.txt"; echo >> "$WORK/aapt-command.txt"
rc=0; "${CMD[@]}" > "$WORK/aapt.log" 2>&1 || rc=$?
# the stub package makes libandroidfw warn ~100x "entry index(1607) is beyond type entryCount(1543)": noise
grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' "$WORK/aapt.log" >&2 || true
if [ $rc -ne 0 ]; then echo "aapt.sh: aapt failed (exit $rc); command: $WORK/aapt-command.txt" >&2; exit $rc; fi
echo "aapt.sh: ${#AAR_DIRS[@]} AARs, $(find "$GEN" -name R.java | wc -l) R.java, resources.ap_ $(stat -c %s "$BUILD/resources.ap_") bytes"
