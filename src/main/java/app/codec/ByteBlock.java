package app.codec;

/**
 * One row of modules of the barcode grid, one byte a module.
 */
public final class ByteBlock {
    public final byte[] row;

    public ByteBlock(int width) {
        row = new byte[width];
    }
}
