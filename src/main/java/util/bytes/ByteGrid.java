/*
 * Fixed-size byte grid stored row by row, so cells[y][x] holds column x of row y; get, set and
 * setFlag all index it this way and throw for coordinates outside the grid. toString prints one
 * row per line.
 */
package util.bytes;

public final class ByteGrid {

  public final int width;
  public final int height;
  public final byte[][] cells;

  public ByteGrid(int width, int height) {
    this.cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return cells[y][x];
  }

  public void set(int x, int y, int value) {
    // The cast keeps the low eight bits, so 257 is stored as 1 and 300 as 44.
    cells[y][x] = (byte) value;
  }

  public void setFlag(int x, int y, boolean flag) {
    cells[y][x] = (byte) (flag ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder res = new StringBuilder(width * 2 * height + 2);
    int rowIndex = 0;
    while (rowIndex < height) {
      byte[] row = cells[rowIndex];
      int columnIndex = 0;
      while (columnIndex < width) {
        byte value = row[columnIndex];
        // Each cell prints as two characters, with 0 and 1 after a space and any other value as
        // two spaces; a row holding 1 and 5 prints as " 1  " followed by a newline.
        switch (value) {
          case 0:
            res.append(" 0");
            break;
          case 1:
            res.append(" 1");
            break;
          default:
            res.append("  ");
            break;
        }
        columnIndex++;
      }
      res.append('\n');
      rowIndex++;
    }
    return res.toString();
  }
}
