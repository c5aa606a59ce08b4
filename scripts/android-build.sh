#!/usr/bin/env bash
# The Android part of the Maven build, run in generate-sources (see pom.xml):
# - links src/main/java, less the files in $EXCLUDED_SOURCES, into target/build-src;
# - unpacks each AAR (target/aar-files) and puts its classes (classes.jar and libs/*.jar) into target/classes,
#   which is on the compile and test class paths;
# - compiles src/main/res with every AAR's res through Debian's aapt into target/resources.ap_ and
#   R.java for the app's package and every other R package the code and the AARs read;
# - writes com/android/tools/test_config.properties, through which Robolectric finds all of it.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target

rm -rf "$target/build-src"
cp -rs "$PWD/src/main/java" "$target/build-src"
while read -r f; do
    [ -n "$f" ] && rm -f "$target/build-src/$f"
done <<< "${EXCLUDED_SOURCES:-}"

mkdir -p "$target/classes"
res=() packages=()
for file in "$target"/aar-files/*.aar; do
    aar=$target/aars/$(basename "$file" .aar)
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
        # aapt refuses <id name="x"/> in values files (lifecycle, savedstate): write it as an item
        grep -rl '<id name=' "$aar/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g'  || true
    fi
    unzip -qo "$aar/classes.jar" -d "$target/classes"
    for lib in "$aar"/libs/*.jar; do
        if [ -f "$lib" ]; then unzip -qo "$lib" -d "$target/classes"; fi
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res+=(-S "$aar/res")
    fi
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
# R packages the first commit imports besides the app's own
packages+=(com.elnono.tenants.tenantname com.elnono.secretdj sqip.cardentry com.talrono.judokit.android com.stripe.android)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_" -J "$target/generated-sources/r"

# The local stand-in server's TLS key for the https hosts the code names (stubs/localserver, on the
# class path), and a trust store holding its certificate, which the runs and tests trust (pom.xml)
key=$target/classes/localserver/localserver.p12 trust=$target/localserver-trust.p12
if [ ! -f "$key" ] || [ ! -f "$trust" ]; then
    mkdir -p "$(dirname "$key")" && rm -f "$key" "$trust"
    keytool -genkeypair -keystore "$key" -storepass localserver -alias localserver -keyalg RSA -keysize 2048 \
        -validity 3650 -dname CN=localserver \
        -ext SAN=dns:media.content-host.example,dns:media.app.example,dns:media.platform.example
    keytool -exportcert -keystore "$key" -storepass localserver -alias localserver \
        | keytool -importcert -noprompt -keystore "$trust" -storepass localserver -alias localserver
fi

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.elnono.tenants.brakspear
EOF
