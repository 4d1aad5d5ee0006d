#!/bin/sh
# Merges the resources of the app and of its AARs and runs Debian's aapt: R classes for every
# package, and the resource apk that Robolectric loads.
set -e
t=${1:-target}
rm -rf $t/aar-res $t/generated-sources/r; mkdir -p $t/aar-res $t/generated-sources/r
for a in $t/aars/*.aar; do
  n=$(basename $a .aar)
  unzip -q -o $a 'res/*' AndroidManifest.xml -d $t/aar-res/$n 2>/dev/null || unzip -q -o $a AndroidManifest.xml -d $t/aar-res/$n
done
# aapt v1 knows neither <id name="x"/> nor android:lStar
find $t/aar-res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; /android:lStar"/d' {} +
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar-res/*/AndroidManifest.xml | paste -sd: -)
libs=$(for d in $t/aar-res/*/res; do [ -d $d ] && printf ' -S %s' $d; done)
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res $libs \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
