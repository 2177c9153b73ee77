#!/usr/bin/env bash
# Puts the AARs and jars that dependency:copy left in target/aar on this module's class path, and
# compiles the app's resources with the AARs' own through Debian's aapt (v1, API 29 framework):
# target/resources.ap_, the library R classes, and the test_config.properties Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
app=$(cd ../../src/main && pwd)
rm -rf classes generated-sources/r aar/x && mkdir -p classes/META-INF/services generated-sources/r aar/x

jars=(aar/*.jar)
res=() packages=()
for a in aar/*.aar; do
    d=aar/x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    jars+=("$d/classes.jar")
    [ -d "$d/libs" ] && jars+=("$d"/libs/*.jar)
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        # aapt v1 refuses <id name="x"/> and the API 31 attribute android:lStar.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]+)"( */>|></id>)#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    fi
    [ -s "$d/R.txt" ] && packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml")")
done

for j in "${jars[@]}"; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d classes -x 'META-INF/services/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    # Service files of the same name (coroutines' dispatchers, for one) are merged, not overwritten.
    for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
        { unzip -p "$j" "$s"; echo; } >> "classes/$s"
    done
done

aapt package -f --auto-add-overlay --no-version-vectors -M "$app/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$app/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -m -J generated-sources/r -F resources.ap_
# The app's own R.java is checked in, with the ids that res/values/public.xml pins.
rm -rf generated-sources/r/fr
# android:lStar goes back into core's ColorStateListItem (ids in order), which
# ColorStateListInflaterCompat reads.
sed -i -E -e 's/(0x010101a5, 0x0101031f), (0x7f[0-9a-f]+, 0x7f[0-9a-f]+)/\1, 0x01010647, \2/' \
    -e 's/(ColorStateListItem_alpha =) 2;/\1 3;/' \
    -e 's/(ColorStateListItem_lStar =) 3;/\1 4; public static final int ColorStateListItem_android_lStar = 2;/' \
    generated-sources/r/androidx/core/R.java

mkdir -p classes/com/android/tools
cat > classes/com/android/tools/test_config.properties <<CONFIG
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$app/AndroidManifest.xml
android_custom_package=fr.bridevio.app
CONFIG
