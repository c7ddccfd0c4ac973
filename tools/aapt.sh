#!/usr/bin/env bash
# aapt.sh OUT_DIR MANIFEST APP_RES EXTRA_PACKAGES AAR_UNPACK_ROOT...
#
# Builds the app's resource package and R classes with Debian's aapt (v1) against the API-29
# framework-res.apk:
#   OUT_DIR/resources.ap_   compiled resources + binary manifest (Robolectric's android_resource_apk)
#   OUT_DIR/gen/**/R.java   one R per package: the app's, EXTRA_PACKAGES (colon-separated, for
#                           in-app "library" packages such as com.seltavan.baselib), and every
#                           AAR's manifest package, all with the same ids as the package.
# The AAR res/ folders found under each AAR_UNPACK_ROOT are first rewritten by AarResFilter.java
# (aapt2-only syntax, attrs newer than API 29); see OUT_DIR/aar-res/filter-report.txt.
set -euo pipefail
OUT=$1; MANIFEST=$2; APP_RES=$3; EXTRA=$4; shift 4
HERE=$(cd "$(dirname "$0")" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
JAVA=${JAVA:-java}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$OUT"

# 1. names of all framework resources (what aapt can resolve as @android:/?android:)
[ -s "$OUT/framework-dump.txt" ] || "$AAPT" dump resources "$FW" > "$OUT/framework-dump.txt"

# 2. each AAR's res/ dir and manifest package
RES=(); PKGS=()
for root in "$@"; do
  [ -d "$root" ] || continue
  while IFS= read -r mf; do
    d=$(dirname "$mf")
    pkg=$(tr '\n' ' ' < "$mf" | sed -n 's/.*<manifest[^>]* package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && PKGS+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=("$d/res"); fi
  done < <(find "$root" -name AndroidManifest.xml | sort)
done

# 3. make them aapt-v1/API-29 compatible
mapfile -t FILTERED < <("$JAVA" "$HERE/AarResFilter.java" "$OUT/framework-dump.txt" "$OUT/aar-res" ${RES[@]+"${RES[@]}"})

# 4. link: app res first (highest priority), then libraries as overlays
S=(-S "$APP_RES"); for d in ${FILTERED[@]+"${FILTERED[@]}"}; do S+=(-S "$d"); done
APP_PKG=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]* package="\([^"]*\)".*/\1/p')
ALL=$(printf '%s\n' ${EXTRA//:/ } ${PKGS[@]+"${PKGS[@]}"} | grep -vxF "$APP_PKG" | sort -u | paste -sd: -)
rm -rf "$OUT/gen"; mkdir -p "$OUT/gen"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S[@]}" -I "$FW" \
  -J "$OUT/gen" -F "$OUT/resources.ap_" \
  ${ALL:+--extra-packages "$ALL"}
echo "aapt: $(find "$OUT/gen" -name R.java | wc -l) R classes, $(( ${#FILTERED[@]} )) library res dirs -> $OUT/resources.ap_"
