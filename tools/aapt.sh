#!/bin/bash
# Build step run by Maven: puts the support AARs' classes on the class path and compiles the
# app's resources with theirs (R classes, and the resource apk that Robolectric loads), and makes
# the self-signed localhost keystore that the image host in stubs/imagehost serves with.
set -e
cd "$(dirname "$0")/.."
out=target
mkdir -p $out/classes $out/generated-sources/r $out/aar
res=()
pkgs=com.elrovik.islamicapp
for aar in $out/aar-files/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes -x 'META-INF/*'; fi
    done
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r --extra-packages "$pkgs" -F $out/resources.ap_
if [ ! -f $out/localhost.p12 ]; then
    keytool -genkeypair -alias localhost -keyalg RSA -validity 3650 -dname CN=localhost \
        -ext SAN=dns:localhost,ip:127.0.0.1 -storetype PKCS12 -keystore $out/localhost.p12 -storepass changeit
fi
