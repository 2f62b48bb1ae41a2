#!/usr/bin/env bash
# Run by the build (exec-maven-plugin, generate-sources). Unpacks the AARs that Maven copied to
# target/aar and takes each classes.jar out into
# target/classes, makes the R classes (the app's and each AAR's) and the resource APK with Debian's
# aapt, and writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res=()
pkgs=()
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] && [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" classes.jar AndroidManifest.xml 'res/*' -d "$aar" || true; }
    [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -d "$target/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res+=(-S "$aar/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalrivel.POPTrackerInstaller
PROPS
