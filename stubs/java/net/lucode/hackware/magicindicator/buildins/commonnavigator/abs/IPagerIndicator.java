// Stand-in for MagicIndicator's IPagerIndicator (not served by Maven): the marker under the
// selected title (the in-tree navigation draws none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
