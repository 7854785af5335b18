#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes),
# makes R with Debian's aapt against framework-res.apk, packs res and assets into
# target/resources.ap_ and points Robolectric at it through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"
resargs=()
[ -d src/main/assets ] && resargs+=(-A src/main/assets)
pkgs=com.onesignal
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
    rm -rf "$x" && mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    if [ -f "$x/classes.jar" ]; then
      unzip -qq -o "$x/classes.jar" -d "$t/classes" -x 'META-INF/*' || [ $? -eq 11 ]
    fi
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    resargs+=(-S "$x/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    pkgs=$pkgs:$pkg
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.soltanex.nltbible
PROPS
