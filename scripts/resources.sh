#!/usr/bin/env bash
# Builds the Android side that Maven can't: puts each unpacked AAR's classes on the class path,
# runs aapt over the app's res and the AARs' res (R classes and a resource apk), and writes the
# test_config.properties through which Robolectric finds them.
# Called by the pom (generate-sources) with the project's base folder and its build folder.
set -euo pipefail
base=${1:-$(pwd)}
t=${2:-$base/target}
aars="$t/aar"
fixed="$t/aar-res"
gen="$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$gen" "$aars"
rm -rf "$fixed"
mkdir -p "$fixed"

for aar in "$t"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "$aars/$name" ] || unzip -qo "$aar" -d "$aars/$name"
done

packages=()
resdirs=()
for dir in "$aars"/*/; do
    name=$(basename "$dir")
    # androidx.test's AARs (monitor, which Robolectric needs) go to the test class path alone.
    dest="$t/classes"
    case "$name" in androidx.test.*) dest="$t/test-classes" ;; esac
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    case "$name" in androidx.test.*) continue ;; esac
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$fixed/$name"
        resdirs+=("$fixed/$name")
    fi
done

# aapt v1 refuses three forms that these AARs use: rewrite the copies.
find "$fixed" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' {} +
find "$fixed" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$base/src/main/AndroidManifest.xml"
      -I /usr/share/android-framework-res/framework-res.apk
      -J "$gen" -F "$t/resources.ap_" -S "$base/src/main/res")
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.zenvira.wlnPublic' | paste -sd: -)
args+=(--extra-packages "$extra")
aapt "${args[@]}"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zenvira.wlnPublic
PROPS
