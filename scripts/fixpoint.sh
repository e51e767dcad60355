#!/usr/bin/env bash
# Finds which files of src/main/java compile and rewrites build/excluded-sources.txt with the rest:
# kotlinc over every .kt (the Java sources beside them), then javac; the files with errors are left out
# and the rest compiled again, until nothing fails. Run after `mvn generate-sources`.
set -u
base=$(cd "$(dirname "$0")/.." && pwd); w=${TMPDIR:-/tmp}/bami-fixpoint; m2=$HOME/.m2/repository/org/jetbrains
rm -rf "$w"; mkdir -p "$w"
mvn -q -B -f "$base/pom.xml" dependency:build-classpath -Dmdep.outputFile="$w/cp" -Dmdep.includeScope=test >/dev/null
cp="$( (tr ':' '\n' < "$w/cp" | grep -v '\.aar$'; ls "$base"/target/aar/main/*/classes.jar "$base"/target/aar/main/*/libs/*.jar 2>/dev/null) | paste -sd:)"
kc=$(ls "$m2"/kotlin/kotlin-{compiler,daemon}-embeddable/2.2.10/*.jar "$m2"/kotlin/kotlin-{stdlib,script-runtime}/2.2.10/*.jar \
  "$m2"/kotlin/kotlin-reflect/1.6.10/*.jar "$m2"/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar "$m2"/annotations/13.0/*.jar | paste -sd:)
roots="$base/target/generated-sources/r $base/target/generated-sources/aidl $(ls -d "$base"/stubs/*/java | grep -v /server/)"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$w/all"
grep '/R\$' "$w/all" > "$w/excl"
while :; do
  rm -rf "$w/src" "$w/kout" "$w/jout"; mkdir -p "$w/src" "$w/kout" "$w/jout"
  grep -vxF -f "$w/excl" "$w/all" | while read -r f; do mkdir -p "$w/src/$(dirname "$f")"; cp "$base/src/main/java/$f" "$w/src/$f"; done
  (cd "$base" && java -Xmx6g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:warn \
    -Xplugin="$m2/kotlin/kotlin-parcelize-compiler/2.2.10/kotlin-parcelize-compiler-2.2.10.jar" \
    -cp "$cp" -d "$w/kout" "$w/src" $roots > "$w/kerr" 2>&1)
  bad=$(grep ': error:' "$w/kerr" | grep -o "^$w/src/[^:]*\.kt" | sort -u)
  if [ -z "$bad" ]; then
    find "$w/src" $roots -name '*.java' > "$w/java.txt"
    javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 17 -target 17 -proc:none -cp "$cp:$w/kout" -d "$w/jout" @"$w/java.txt" > "$w/jerr" 2>&1
    bad=$(grep ': error:' "$w/jerr" | grep -o "^$w/src/[^:]*\.java" | sort -u)
  fi
  [ -z "$bad" ] && break
  echo "$bad" | sed "s|^$w/src/||" >> "$w/excl"
  echo "left out so far: $(sort -u "$w/excl" | wc -l)"
done
{ echo '# Files of src/main/java left out of the build (one path a line). README.md says why.'; sort -u "$w/excl"; } > "$base/build/excluded-sources.txt"
echo "$(sort -u "$w/excl" | wc -l) of $(wc -l < "$w/all") files left out"
