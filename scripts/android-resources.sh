#!/usr/bin/env bash
# Called by Maven (generate-sources) with the AAR classpath, dependents before their dependencies.
# Maven knows nothing of AARs, so this unpacks each one's classes into target/classes and runs
# Debian's aapt over the app's resources and theirs: R for the app and every library package
# (static final ids, as the view bindings need) and target/resources.ap_ for Robolectric.
set -euo pipefail

aar_classpath="$1"
target="$PWD/target"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"

res_args=()
packages=()
IFS=: read -ra aars <<< "$aar_classpath"
for aar in "${aars[@]}"; do
    dir="$target/aar/$(basename "$aar" .aar)"
    # The marker is written last, so an unpack cut short is done again on the next build.
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir/res"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                # Exit code 11: the jar holds nothing but META-INF (e.g. the legacy-support-v4 umbrella).
                unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]
            fi
        done
        touch "$dir/.unpacked"
    fi
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ]; then
        packages+=("$package")
    fi
done

# aapt v1 knows no navigation resource type and rejects "@id/x" before "@+id/x": stage the app's
# resources with each graph under xml/ and an alias keeping @navigation/NAME and R.navigation.
staged="$target/res-app"
rm -rf "$staged"
cp -r src/main/res "$staged"
if [ -d "$staged/navigation" ]; then
    mkdir -p "$staged/xml" "$staged/values"
    {
        echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        for graph in "$staged"/navigation/*.xml; do
            name=$(basename "$graph" .xml)
            mv "$graph" "$staged/xml/$name.xml"
            echo "    <item type=\"navigation\" name=\"$name\">@xml/$name</item>"
        done
        echo '</resources>'
    } > "$staged/values/navigation_graphs.xml"
    rmdir "$staged/navigation"
fi
find "$staged" -name '*.xml' -path '*/layout*' -o -name '*.xml' -path '*/xml/*' | xargs sed -i 's/"@id\//"@+id\//g'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.bralelor.android' | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I "$framework" \
    -S "$staged" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
