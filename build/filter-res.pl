#!/usr/bin/perl
# Copies each unpacked AAR's res/ to OUT/<name>/res, mending what aapt 1 rejects (see ../shared/BUILD.md).
# usage: filter-res.pl AAR_DIR OUT_DIR FRAMEWORK_ATTRS_FILE
use strict; use warnings;
use File::Path qw(make_path);
my ($aars, $out, $attrsfile) = @ARGV;
my %known;
open(my $fa, '<', $attrsfile) or die "$attrsfile: $!";
while (<$fa>) { $known{$1} = 1 if /android:attr\/(\w+)/; }
close $fa;
sub slurp { my ($f) = @_; open(my $h, '<', $f) or die "$f: $!"; local $/; my $s = <$h>; close $h; return $s; }
my (@files, %macro);
for my $lib (sort glob("$aars/*")) {
    next unless -d "$lib/res";
    for my $dir (sort glob("$lib/res/*")) {
        my $base = (split m{/}, $dir)[-1];
        next if $base =~ /-v(\d+)/ && $1 >= 30;
        for my $f (sort glob("$dir/*")) {
            push @files, [$lib, $base, $f];
            next unless $base =~ /^values/ && $f =~ /\.xml$/;
            my $s = slurp($f);
            while ($s =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/g) { $macro{$1} = $2; }
        }
    }
}
for my $e (@files) {
    my ($lib, $base, $f) = @$e;
    my $name = (split m{/}, $lib)[-1];
    my $dest = "$out/$name/res/$base";
    make_path($dest);
    my $file = (split m{/}, $f)[-1];
    if ($f !~ /\.xml$/) { system('cp', $f, "$dest/$file") == 0 or die; next; }
    my $s = slurp($f);
    $s =~ s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
    $s =~ s/<\?xml[^>]*\?>//s;
    if ($base =~ /^values/) {
        $s =~ s/<macro\s+name="[^"]+"\s*>[^<]*<\/macro>//g;
        $s =~ s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        $s =~ s/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g;
        # format= on android: attrs inside styleables
        $s =~ s/(<attr\s+name="android:\w+")\s+format="[^"]*"/$1/g;
        $s =~ s/<attr\s+format="[^"]*"\s+(name="android:\w+")/<attr $1/g;
        # android: attrs that framework-res lacks
        $s =~ s/<attr\s+name="android:(\w+)"[^>]*\/>/$known{$1} ? $& : ''/ge;
        $s =~ s/<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/$known{$1} ? $& : ''/gse;
    } else {
        $s =~ s/\@id\//\@+id\//g;
        $s =~ s/\s+android:(\w+)="[^"]*"/$known{$1} ? $& : ''/ge;
    }
    open(my $h, '>', "$dest/$file") or die; print $h qq{<?xml version="1.0" encoding="utf-8"?>\n}, $s; close $h;
}
