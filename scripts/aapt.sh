#!/usr/bin/env bash
# Unpacks the support library AARs into target/classes and runs aapt over the app's resources
# and theirs: it writes R.java to target/generated-sources/r and the resource package to
# target/resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-unpacked"
res_args=() pkgs=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$T/classes" && jar xf "../../$dir/classes.jar"); fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# Robolectric's own AAR dependencies (androidx.test) go on the test classpath.
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar-unpacked/test-$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$T/test-classes" && jar xf "../../$dir/classes.jar"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
