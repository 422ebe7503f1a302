#!/bin/sh
# Compile app + AAR resources with Debian's aapt (v1) and generate R.java for the
# app and for every AAR package (so androidx.appcompat.R, com.google.android.material.R, ... exist).
# usage: aapt.sh <basedir> <build-dir> <framework-res.apk>
set -eu
BASE=$1; OUT=$2; FW=${3:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r
mkdir -p "$GEN"
RES="-S $BASE/src/main/res"
# the app's own R under the other package names that its code imports
PKGS="com.melvoto:com.torvenix.forum:com.torvenix.gamevideo:com.pellanix.basecommonlib:com.calsator.libs:com.torvenix.basecommonres:com.zhangkongapp.joke.pellanix:com.torvenix.shahe:com.torvenix.downloadframework:com.kwad.sdk:butterknife"
for d in "$OUT"/aars/*; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects a format on framework attrs inside declare-styleable
    # (constraintlayout 2.0.x: <attr format="float" name="android:alpha"/> ->
    #  'Attribute "android:alpha" has already been defined'); aapt2 ignores it.
    # savedstate 1.1 and lifecycle 2.3, newer than the ones built here, use <id name=.../>: aapt v1 wants <item type="id">.
    for v in "$d"/res/values*/*.xml; do
      [ -f "$v" ] && sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' "$v"
    done
    RES="$RES -S $d/res"
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && PKGS="$PKGS${PKGS:+:}$p"
  fi
done
ASSETS=""
[ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
# shellcheck disable=SC2086
exec aapt package -f -m --auto-add-overlay \
  --extra-packages "$PKGS" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  $RES $ASSETS \
  -I "$FW" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
