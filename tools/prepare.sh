#!/usr/bin/env bash
# Build step run by Maven (generate-sources): fetches the Cordova Android framework source
# from the npm registry, then has aapt generate R.java for the app and its AARs and package
# the resources and assets into target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
CDV_VERSION=10.1.2
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if [ ! -d "$T/cordova/package/framework/src" ]; then
  mkdir -p "$T/cordova"
  (cd "$T/cordova" && npm pack --silent "cordova-android@$CDV_VERSION" >/dev/null && tar xzf "cordova-android-$CDV_VERSION.tgz")
fi
# The app's assets, with cordova.js from the same package beside the start pages (phone and tablet).
rm -rf "$T/assets" && cp -r src/main/assets "$T/assets"
for page in smartphone tablette/canalXHTML; do
  cp "$T/cordova/package/templates/project/assets/www/cordova.js" "$T/assets/www/$page/cordova.js"
done
# Each AAR (copied by Maven into target/aars) is unpacked beside itself; its classes.jar goes
# into target/classes, which is on the compile and test classpath.
mkdir -p "$T/classes"
for f in "$T"/aars/*.aar; do
  d="${f%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
    [ -d "$d/res/values" ] && sed -i 's|<id name=|<item type="id" name=|' "$d"/res/values/*.xml
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  fi
done
res_dirs=(-S src/main/res)
packages=()
for aar in "$T"/aars/*/; do
  [ -d "$aar/res" ] && res_dirs+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ] && [ -d "$aar/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_dirs[@]}" -A "$T/assets" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.renvimex.android.labanquepostale.accountaccess
PROPS
