#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes where javac and the
# tests find them, and runs aapt once over the app's and the AARs' resources: R.java for the app
# and every AAR package, and the compiled resource package that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
assets=$target/aars/assets
mkdir -p "$gen" "$assets" "$target/classes" "$target/test-classes/com/android/tools" "$target/aars/unpacked"
res_args=()
packages=com.ncellappcamp
for kind in main test; do
  for aar in "$target"/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      out=$target/classes; [ $kind = test ] && out=$target/test-classes
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qq -o "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || true
      done
    fi
    if [ $kind = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      packages=$packages:$pkg
    fi
    if [ $kind = main ] && [ -d "$dir/assets" ]; then
      cp -r "$dir/assets/." "$assets/"
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --custom-package com.quavitix.ncellappcamp --extra-packages "$packages"
# The sources already hold the Manifest class that aapt writes for the declared permission.
rm -f "$gen"/com/quavitix/ncellappcamp/Manifest.java
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quavitix.ncellappcamp
PROPS
