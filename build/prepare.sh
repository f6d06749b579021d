#!/usr/bin/env bash
# Does what plain Maven can't for an Android app: the source set (src/main/java less the files
# listed in build/not-built.txt), the AARs' classes and resources, R for every package that uses
# one (aapt), and the empty native libraries that the app loads by name.
set -euo pipefail
T=$1
APP_PKG=com.mm.android.easy4ip
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T"

# 1. Sources in the build.
rm -rf "$T/filtered-src" && mkdir -p "$T/filtered-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-src.txt"
grep -v '^#' build/not-built.txt | awk 'NF{print $1}' | sort > "$T/not-built.txt"
comm -23 "$T/all-src.txt" "$T/not-built.txt" > "$T/built.txt"
tar -C src/main/java -cf - -T "$T/built.txt" | tar -C "$T/filtered-src" -xf -

# 2. AARs: classes on the class path, resources for aapt (rewritten where aapt 1 is stricter).
mkdir -p "$T/classes" "$T/aar-res"
RES_ARGS=()
AAR_PKGS=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar-res/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out" && mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x "META-INF/*" -d "$T/classes" || [ $? -eq 11 ]; }
      # Kotlin top-level functions (Koin's inject/viewModel...) resolve through the module files
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
    done
    if [ -d "$out/res" ]; then
      find "$out/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$out/res" -name '*.xml' -exec sed -i -E \
        -e '/<attr name="android:(lStar|[a-zA-Z]*Compat)"/d' \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
        -e 's|"@id/|"@+id/|g' {} +
      find "$out/res" -name '*.xml' -print0 | xargs -0 -r perl build/fix-aar-res.pl
    fi
    touch "$out/.done"
  fi
  pkg=$(grep -ao 'package="[^"]*"' "$out/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && AAR_PKGS+=("$pkg")
  case "$name" in com.android.support.*|android.arch.*) continue;; esac
  [ -d "$out/res" ] && RES_ARGS+=(-S "$out/res")
done

# 3. R: aapt writes the app's R; every other package gets an R whose classes extend it.
rm -rf "$T/gen" && mkdir -p "$T/gen"
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" -J "$T/gen" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 \
  || { cat "$T/aapt.log"; exit 1; }
R="$T/gen/${APP_PKG//.//}/R.java"
sed -i 's/public static final class/public static class/' "$R"
# androidx.core also reads android:lStar (API 31), which this framework-res lacks (step 2 drops it):
# its index is the library's own lStar attribute.
sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$R"
types=$(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}')
src_pkgs=$(cd "$T/filtered-src" && {
  grep -rhoE '^import +[a-z][A-Za-z0-9_.]*\.R;?\s*$' . | sed -E 's/^import +//; s/\.R;?\s*$//'
  grep -rhoE '\b[a-z][a-z0-9_]*(\.[A-Za-z0-9_]+)+\.R\.[a-z]+\.' . | sed -E 's/\.R\.[a-z]+\.$//'
  grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' . | xargs -r grep -hm1 -E '^package ' | sed -E 's/^package +//; s/;.*//'
} | sort -u)
for pkg in $src_pkgs "${AAR_PKGS[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  f="$T/gen/${pkg//.//}/R.java"
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done

# 3b. ARouter's processor runs in javac and does not see Kotlin classes: list the Kotlin classes
# that carry @Route ({path, class}) for RouteTables.addKotlinRoutes.
K="$T/gen/com/mm/android/easy4ip/routing/KotlinRoutes.java"
mkdir -p "$(dirname "$K")"
{ echo "package com.mm.android.easy4ip.routing;"
  echo "/** Written by build/prepare.sh: the Kotlin classes that carry @Route, as {path, class}. */"
  echo "final class KotlinRoutes {"; echo "    static final String[][] ROUTES = {"
  (cd "$T/filtered-src" && grep -rlE '^@Route\(path *= *"' --include=*.kt . | sort | while read -r f; do
    pkg=$(grep -m1 -E '^package ' "$f" | sed -E 's/^package +//; s/[ ;].*//')
    awk -v pkg="$pkg" '/^@Route\(path *= *"/ { match($0, /"[^"]*"/); p = substr($0, RSTART, RLENGTH); next }
      p != "" && match($0, /class +[A-Za-z0-9_]+/) { c = substr($0, RSTART, RLENGTH); sub(/class +/, "", c)
        print "            {" p ", \"" pkg "." c "\"},"; p = "" }' "$f"
  done)
  echo "    };"; echo "}"; } > "$K"

# 4. Native libraries that the code loads by name: empty shared objects, or built from
#    stubs/native/<name>.c where there is one; built again when that source is newer.
mkdir -p "$T/native"
for lib in netsdk jninetsdk configsdk gnustl_shared AudioCapture CommonSDK GMCrypto NLEEditorJni TelberenClient; do
  src=stubs/native/$lib.c
  [ -f "$src" ] || src=stubs/native/empty.c
  [ "$T/native/lib$lib.so" -nt "$src" ] || gcc -shared -fPIC -o "$T/native/lib$lib.so" "$src"
done
