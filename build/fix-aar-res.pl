#!/usr/bin/perl
# Rewrites an AAR's values files where Debian's aapt 1 is stricter than the aapt2 that built them:
# <macro> values are inlined, percentage dimens become fractions, and strings with several non-positional %s get formatted="false".
use strict;
my %macro;
my @files = @ARGV;
for my $f (@files) {
    open my $in, '<', $f or next; local $/; my $x = <$in>; close $in;
    while ($x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $macro{$1} = $2; }
}
for my $f (@files) {
    open my $in, '<', $f or next; local $/; my $x = <$in>; close $in;
    my $y = $x;
    $y =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
    for (1..3) { $y =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
    $y =~ s{<string name="([^"]+)">((?:(?!</string>).)*%s(?:(?!</string>).)*%s)}{<string name="$1" formatted="false">$2}gs;
    $y =~ s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
    if ($y ne $x) { open my $out, '>', $f or die; print $out $y; close $out; }
}
