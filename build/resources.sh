#!/usr/bin/env bash
# Puts each AAR's classes on the class path (main AARs into target/classes, test-only ones into
# target/test-aar-classes), compiles src/main/res with the AARs' res through Debian's aapt into
# target/resources.ap_ and the R classes, and tells Robolectric where they are.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-aar-classes $t/aar $t/generated-sources/r $t/test-classes/com/android/tools

stamp=$t/aar/.stamp
list=$( (ls $t/aars/main; echo --; ls $t/aars/all) 2>/dev/null)
if [ ! -f $stamp ] || [ "$(cat $stamp)" != "$list" ]; then
  rm -rf $t/aar/* $t/test-aar-classes/*
  for f in $t/aars/all/*.aar; do
    name=$(basename "$f" .aar)
    dir=$t/aar/$name
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$f")
    if [ -f "$t/aars/main/$name.aar" ]; then dest=$t/classes; else dest=$t/test-aar-classes; rm -rf "$dir/res"; fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd $dest && jar xf "$OLDPWD/$j"); fi
    done
    rm -rf $dest/META-INF/*.SF $dest/META-INF/*.RSA $dest/META-INF/*.DSA
    # aapt v1 stops at <id name="x"/> in values, and at an @id/ used before its @+id/: write them as it reads them
    if [ -d "$dir/res" ]; then
      grep -rlE '<id name=' "$dir/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item name="\1" type="id"/>#g' || true
      grep -rl '"@id/' "$dir/res" --include='*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g' || true
    fi
  done
  echo "$list" > $stamp
fi

args=(-S src/main/res)
pkgs=()
for dir in $t/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  case $dir in */support-compat-*) continue;; esac  # its attrs clash with androidx core's; only its classes are used
  args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" com.taltalio.inquiry com.taltalio.bottomselectdialog com.taltalio.bottomselectdialog2 \
  com.lorvivan.ehui.http com.lorvivan.ehui.base_ui | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -J $t/generated-sources/r -F $t/resources.ap_ "${args[@]}" "${assets[@]}" --extra-packages "$extra"

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.taltalio.healthxicheng
EOF
