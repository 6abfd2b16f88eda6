#!/usr/bin/env bash
# Grows build/sources.txt: takes every file that build/check-all.sh found without error, compiles them
# with the real build in a scratch clone of HEAD, drops the files that fail, and repeats until the build
# compiles; then writes the list to build/sources.txt here (not committed).
# Usage: bash build/grow.sh [kotlin-errors-file java-errors-file]   (default: run check-all first)
set -u
cd "$(dirname "$0")/.."
top=$PWD
if [ $# -lt 2 ]; then bash build/check-all.sh target/check-all/kotlinc.txt target/check-all/javac.txt; set -- target/check-all/kotlinc.txt target/check-all/javac.txt; fi
scratch=target/grow
rm -rf $scratch; git clone -q "$top" $scratch; cd $scratch
find src/main/java \( -name '*.kt' -o -name '*.java' \) | grep -v -E '/R(\$[A-Za-z]+)?\.java$' \
  | grep -v -x -F -f <(grep -v '^#' build/left-out.txt) | sed 's|^src/main/java/||' | sort > all.txt
cat "$top/$1" "$top/$2" | cut -d: -f1 | sed 's|^src/main/java/||' | sort -u > err.txt
comm -23 all.txt err.txt > cand.txt
for i in $(seq 1 30); do
  cp cand.txt build/sources.txt
  rm -rf target/classes target/aar-res/*.done
  if mvn -o -q -B compile > build.log 2>&1; then
    cp cand.txt "$top/build/sources.txt"; echo "build/sources.txt: $(wc -l < cand.txt) files"; exit 0
  fi
  grep -oE 'target/build-src/[^:]+\.(kt|java)' build.log | sed 's|target/build-src/||' | sort -u > bad.txt
  [ -s bad.txt ] || { tail -20 build.log; exit 1; }
  grep -v -x -F -f bad.txt cand.txt > c2.txt; mv c2.txt cand.txt
done
exit 1
