#!/bin/sh
# Unpack the AARs Maven copied to target/aars, put their classes on the classpath (target/classes),
# compile app + library resources with Debian's aapt (v1) and compile the R classes.
set -e
T=target; rm -rf $T/aar $T/gen; mkdir -p $T/aar $T/gen $T/classes
RES="-S src/main/res"; PKGS=""
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -d $d/res ] && RES="$RES -S $d/res"
  [ -s $d/R.txt ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# aapt v1 knows no <id> tag, refuses formats on android: attrs in declare-styleable, and no forward @id references
sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $T/aar/*/res/values*/*.xml
find $T/aar/*/res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $RES -J $T/gen -F $T/resources.ap_ --extra-packages ${PKGS#:}
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
