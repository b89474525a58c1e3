package com.bravoro.transfer3.entitys;

/**
 * A sticker of the logo editor's list; the editor only declares a list of these.
 */
public class StickerListEntity {
}
