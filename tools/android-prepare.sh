#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, makes R with aapt
# and writes Robolectric's test_config.properties. Reads the AAR lists that dependency:build-classpath wrote.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/tmp"

res=()
pkgs=()
i=0
# unpack AAR DEST: its classes (and libs/*.jar) into DEST, its Kotlin module file renamed per library
unpack() {
    local dir="$T/aar/$i-$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    mkdir -p "$dir/jar"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dir/jar"
    done
    for module in "$dir"/jar/META-INF/*.kotlin_module; do
        [ -f "$module" ] && mv "$module" "$dir/jar/META-INF/$i-$(basename "$module")"
    done
    cp -r "$dir/jar/." "$2"
    i=$((i + 1))
}

main=$(tr ':' '\n' < "$T/aar-compile.txt")
for aar in $main; do
    unpack "$aar" "$T/classes"
    dir="$T/aar/$((i - 1))-$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
done
for aar in $(tr ':' '\n' < "$T/aar-test.txt"); do
    grep -qxF "$aar" <<< "$main" || unpack "$aar" "$T/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/generated-sources/aapt" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.belneren.routeradmin.wifisetup
PROPS
