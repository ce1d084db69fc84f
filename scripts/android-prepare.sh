#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into target/aars (Maven puts no AAR on a class path): its
# classes.jar and libs/*.jar go into target/classes, so they are on the compile and test class paths.
set -e
mkdir -p "${1:-target}"
target=$(cd "${1:-target}" && pwd)
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && (cd "$target/classes" && jar xf "$jar")
    done
done
rm -rf "$target/classes/META-INF/"*.version
# Debian's aapt reads no <id name=.../> tag: write those as <item type="id" .../>.
sed -i 's#<id name=#<item type="id" name=#' "$target"/aar/*/res/values/values.xml

# Resources: one aapt run over the app's res/ and every AAR's res/ makes R.java for flc.ast and for
# each library package, and the resource APK that Robolectric reads (test_config.properties).
base=$(cd "$(dirname "$0")/.." && pwd)
[ -e "$base/src/main/AndroidManifest.xml" ] || exit 0
args=() packages=()
for dir in "$target"/aar/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$target/generated-sources/r" "$target/assets" "$target/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
    -A "$target/assets" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=flc.ast
PROPS
