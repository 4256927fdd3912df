#!/usr/bin/env bash
# Android build steps plain Maven lacks (see shared BUILD-NOTES): called by pom.xml in
# generate-sources with the folder list, the excluded files, and the project's own folders.
#  1. copies the listed source folders of src/main/java into target/app-src (javac and kotlinc see
#     nothing else there), less the excluded files;
#  2. unpacks each AAR that Maven copied to target/aar: classes.jar and libs/*.jar into
#     target/classes (so they are on the compile and test class path; one built on the old support
#     library is first mapped onto androidx by build/Jetify.java), res/ into target/aar-res,
#     mended for Debian's aapt v1;
#  3. runs aapt: R.java for the app, every package whose code reads R and every AAR's package,
#     and the resource APK Robolectric loads (target/resources.ap_, with src/main/assets), named in test_config.properties.
set -euo pipefail
base=$1; folders=$2; excludes=$3
cd "$base"
t=target
rm -rf $t/app-src $t/aar-res $t/generated-sources/r
mkdir -p $t/app-src $t/aar-res $t/generated-sources/r $t/classes $t/test-classes/com/android/tools

for f in $folders; do
  (cd src/main/java && cp -a --parents "$f" "$base/$t/app-src/")
done
for f in $excludes; do rm -rf "$t/app-src/$f"; done

aar_packages=""
for aar in $t/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        if unzip -p "$jar" | grep -a 'android/support/' > /dev/null; then
          java -cp "$t/build-tools/*" build/Jetify.java "$jar" "$jar.x" && mv "$jar.x" "$jar"
        fi
        unzip -q -o "$jar" -d $t/classes
      fi
    done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  aar_packages="$aar_packages $pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -a "$dir/res" $t/aar-res/$name
    # aapt v1 rejects some aapt2-era forms (BUILD-NOTES gotcha 2)
    find $t/aar-res/$name -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr([^>]*?)\s+format="[^"]*"([^>]*)>#my($a,$b)=($1,$2); "$a$b"=~/name="android:/ ? "<attr$a$b>" : $&#ge' {} +
    find $t/aar-res/$name -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done

# Packages that read R: imported R classes, and packages that use R unqualified.
code_packages=$( set +o pipefail; (grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' $t/app-src stubs 2>/dev/null | sed -E 's/^import (.*)\.R;/\1/'
  grep -rlE '(^|[^.A-Za-z0-9_])R\.(layout|id|string|color|drawable|dimen|style|styleable|attr|array|mipmap|anim|raw|xml|font|integer|bool|plurals|menu|animator)\b' $t/app-src stubs 2>/dev/null \
    | xargs -r grep -LE '^import [a-zA-Z0-9_.]+\.R;' | xargs -r sed -n -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/p') | sort -u || true)
app=com.selnolia.control.phone
extra=$(echo $code_packages $aar_packages | tr ' ' '\n' | grep -v "^$app$" | grep -v '^$' | sort -u | paste -sd: -)

res_dirs=(-S src/main/res)
if [ -d stubs-res ]; then res_dirs+=(-S stubs-res); fi
for r in $t/aar-res/*/; do res_dirs+=(-S "$r"); done
asset_dirs=()
if [ -d src/main/assets ]; then asset_dirs=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_dirs[@]}" "${asset_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$base/$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app
P
