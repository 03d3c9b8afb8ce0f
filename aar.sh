#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied into target/aars, puts their
# classes into target/classes (test-scoped ones into target/test-classes), compiles the app's
# resources with theirs by aapt (R classes for the app and each library) and tells Robolectric
# where the result is.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
packages=()
for aar in $t/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = test ] && continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalvetra.nulisjawa
END
