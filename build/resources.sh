#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go on the class
# path (androidx.test's, which Robolectric brings, on the test class path). Debian's aapt links the
# app's res/ and assets/ with the AARs' res/ into the R classes (the app's and each library's) and
# target/resources.ap_, and test_config.properties tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=com.garlezo.protectme
for a in $(find $T/aars -name '*.aar' | sort); do
    d=$T/aar/${a#$T/aars/}
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    case $a in
        $T/aars/androidx/*) out=$T/test-classes ;;
        *) out=$T/classes ;;
    esac
    unzip -qo "$d/classes.jar" -d $out -x 'META-INF/MANIFEST.MF'
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garlezo.protectme
END
