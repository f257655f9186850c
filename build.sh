#!/usr/bin/env bash
# Builds the app: fetches and unpacks the libraries, makes R and the resource apk with aapt,
# then runs Maven (default goal: test). Usage: ./build.sh [maven goals and options]
set -euo pipefail
cd "$(dirname "$0")"
T=target; LIBS=$T/libs
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $LIBS
[ -s $LIBS/framework-attrs ] || aapt d resources $FRAMEWORK | grep -oE "android:attr/[A-Za-z0-9_]+" | sed 's,android:attr/,,' | sort -u > $LIBS/framework-attrs

mvn -q -B -Pfetch initialize
mkdir -p src/main/assets
for aar in $LIBS/aars/*.aar; do
  d=$LIBS/aar/$(basename "$aar" .aar)
  [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p e && jar cf classes.jar -C e . && rmdir e)
  [ -d "$d/res" ] && python3 tools/aapt_compat.py $LIBS/framework-attrs "$d/res"
done

# R for the app and for each library package, and the resource apk that Robolectric loads.
res=(-S src/main/res); pkgs=()
for d in $LIBS/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/test-config/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -A src/main/assets -F $T/resources.ap_
[ -f $LIBS/dropped-attrs ] && python3 tools/r_compat.py $LIBS/dropped-attrs $(find $T/generated-sources/r -name R.java)
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.belvolin.app
PROPS

if [ "${1:-}" = start ]; then
  # The start command: the app launched under Robolectric against the local servers (see StartApp).
  shift; mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
  exit
fi
mvn -B "${@:-test}"
