/*
 * Stores one byte row per grid line and turns the rows into a scaled bitmap. Callers advance
 * currentIndex and fill currentBlock(), then expandRows repeats each row yf times and each byte zf
 * times, with the last block on top.
 */
package app.codec;

public final class BlockGrid {

	public final ByteBlock[] blocks;
	public final int blockCount;
	public final int blockWidth;
	public int currentIndex;

	public BlockGrid(int depth, int columns) {
		blocks = new ByteBlock[depth];
		for (int i = 0; i < depth; i++) {
			blocks[i] = new ByteBlock((columns + 4) * 17 + 1);
		}
		blockWidth = columns * 17;
		blockCount = depth;
		// Starting at -1 means currentBlock() throws until a caller first increments currentIndex.
		currentIndex = -1;
	}

	public final ByteBlock currentBlock() {
		return blocks[currentIndex];
	}

	public final byte[][] expandRows(int zf, int yf) {
		int n = blockCount;
		byte[][] rows = new byte[n * yf][blockWidth * zf];
		int rowCount = n * yf;
		// Rows are written bottom-up; each block repeats yf times and each byte zf times.
		for (int r = 0; r < rowCount; r++) {
			// With 2 blocks and yf 3, rows 5, 4, 3 come from block 0 and rows 2, 1, 0 from block
			// 1; a source row [a, b] with zf 2 becomes [a, a, b, b].
			int target = rowCount - r - 1;
			byte[] source = blocks[r / yf].row;
			int scaledLength = source.length * zf;
			byte[] scaled = new byte[scaledLength];
			for (int k = 0; k < scaledLength; k++) {
				scaled[k] = source[k / zf];
			}
			rows[target] = scaled;
		}
		return rows;
	}
}
