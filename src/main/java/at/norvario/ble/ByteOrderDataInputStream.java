package at.norvario.ble;

import java.io.DataInput;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Class to read binary data from an {@link InputStream} with {@link ByteOrder} specification.
 * 
 * Can be used when reading data from a stream in {@link ByteOrder#LITTLE_ENDIAN} or in
 * {@link ByteOrder#BIG_ENDIAN} format.
 *
 */
public class ByteOrderDataInputStream
extends FilterInputStream
implements DataInput
{


	/** The {@link ByteOrder} specification of the data. */
	private ByteOrder byteOrder;
	
	
	/**
	 * Default constructor using the {@link ByteOrder} of this platform.<br>
	 * Use the constructor with the {@link ByteOrder} parameter to specify another byte order.
	 * 
	 * @param stream The {@link InputStream} to be wrapped.
	 */
	public ByteOrderDataInputStream(InputStream stream)
	{
		// The platform's native order can differ between devices, so the same bytes may decode
		// differently; pass an explicit order when the peer's format is fixed.
		this(stream, ByteOrder.nativeOrder());
	}
	
	
	/**
	 * Constructor with user given {@link ByteOrder}. It defines the way the read data will be
	 * interpreted.
	 * 
	 * @param stream The {@link InputStream} to be wrapped.
	 * @param byteOrder A {@link ByteOrder} specification.
	 */
	public ByteOrderDataInputStream(InputStream stream, ByteOrder byteOrder)
	{
		super(stream);
		
		// Every multi-byte read below interprets its bytes in this order; it has no effect on
		// single bytes.
		this.byteOrder = byteOrder;
	}


	/**
	 * Reads a <code>boolean</code>.
	 *
	 * @return The next <code>boolean</code> from the input stream.
	 *
	 * @exception java.io.IOException
	 *                If a IO error occurs.
	 *                
	 * @see java.io.DataInput#readBoolean()
	 */
	@Override
	public boolean readBoolean() throws IOException
	{
		return readByte() != 0;
	}

 
    /**
     * Reads an 8-bit signed <code>byte</code>.
     *
     * @return The next <code>byte</code> from the input stream.
     *
     * @throws java.io.IOException
     *            If a IO error occurs.
     * 
     * @see java.io.DataInput#readByte()
	 */
	@Override
	public byte readByte() throws IOException
	{
		byte[] buffer = new byte[1];
		this.readFully(buffer);
		
		// Byte order does not change a single byte; the buffer only keeps this method shaped like
		// the wider reads.
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);

		return bbuf.get();
	}


    /**
     * Reads a 16-bit <code>char</code>.
     *
     * @return The next <code>char</code> from the input stream.
     *
     * @throws java.io.IOException
     *            If a IO error occurs.
     * 
     * @see java.io.DataInput#readChar()
	 */
	@Override
	public char readChar() throws IOException
	{
		byte[] buffer = new byte[2];
		this.readFully(buffer);
		
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		// For example, the bytes 0x41 0x00 give 'A' in little-endian order and 0x4100 in
		// big-endian order.
		return bbuf.getChar();
	}


    /**
     * Reads a <code>double</code>.
     *
     * @return The next <code>double</code> from the input stream.
     *
     * @throws java.io.IOException
     *             If a IO error occurs.
     *             
     * @see java.io.DataInput#readDouble()
	 */
	@Override
	public double readDouble() throws IOException
	{
		byte[] buffer = new byte[8];
		this.readFully(buffer);
		
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);

		return bbuf.getDouble();
	}


    /**
     * Reads a <code>float</code>.
     *
     * @return The next <code>float</code> from the input stream.
     *
     * @throws java.io.IOException
     *             If a IO error occurs.
     *             
     * @see java.io.DataInput#readFloat()
	 */
	@Override
	public float readFloat() throws IOException
	{
		byte[] buffer = new byte[4];
		this.readFully(buffer);
		
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		return bbuf.getFloat();
	}


    /**
     * Reads data and puts it into the specified <code>buffer</code>
     * byte array.
     * 
     * @param buffer
     *            The buffer to write the data in.
     * @throws java.io.IOException
     *            If a IO error occurs.
     *            
     * @see java.io.DataInput#readFully(byte[])
	 */
	@Override
	public void readFully(byte[] buffer) throws IOException
	{
		// Covers the whole array, so an empty array reads nothing.
		this.readFully(buffer, 0, buffer.length);
	}


    /**
     * Reads data and puts it into the specified <code>buffer</code>
     * byte array, starting at <code>offset</code>, using <code>length</code>
     * number of bytes.
     * 
     *
     * @param buffer
     *            The buffer to write the data into.
     * @param offset
     *            The <code>buffer</code> index where the bytes are written to.
     * @param length
     *            The number of bytes to read.
     * 
     * @throws java.io.IOException
     *             If a IO error occurs.
     *             
     * @see java.io.DataInput#readFully(byte[], int, int)
	 */
	@Override
	public void readFully(byte[] buffer, int offset, int length) throws IOException
	{		
		// The wrapped stream may deliver fewer bytes per read, so read until all have come.
		for (int count = 0; count < length; )
		{
			int read = super.read(buffer, offset + count, length - count);
			if (read < 0)
				throw new EOFException();
			count += read;
		}
	}


    /**
     * Reads an 32-bit <code>int</code>.
     * 
     * @return The next <code>int</code> from the input stream.
     *
     * @throws java.io.IOException
     *             If a IO error occurs.
     *             
     * @see java.io.DataInput#readInt()
	 */
	@Override
	public int readInt() throws IOException
	{
		byte[] buffer = new byte[4];
		this.readFully(buffer);
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		// For example, the bytes 01 00 00 00 give 1 in little-endian order and 16777216 in
		// big-endian order.
		return bbuf.getInt();
	}


    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always.
     *             
     * @see java.io.DataInput#readLine()
	 */
	@Override
	public String readLine()
	{
		throw new UnsupportedOperationException("Method isn't implemented");
	}


    /**
     * Reads a 64-bit <code>long</code>.
     * 
     * @return The next <code>long</code> from the input stream.
     *
     * @throws java.io.IOException
     *             If a IOError occurs.
     *             
     * @see java.io.DataInput#readLong()
	 */
	@Override
	public long readLong() throws IOException
	{
		byte[] buffer = new byte[8];
		this.readFully(buffer);
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		return bbuf.getLong();
	}


    /**
     * Reads an 16-bit signed <code>short</code>
     * 
     * @return The next <code>short</code> from the input stream.
     *
     * @throws java.io.IOException
     *             If a IO error occurs.
     *             
     * @see java.io.DataInput#readShort()
	 */
	@Override
	public short readShort() throws IOException
	{
		byte[] buffer = new byte[2];
		this.readFully(buffer);
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		return bbuf.getShort();
	}


    /**
     * Not supported.
     * 
     * @throws UnsupportedOperationException always.
     *             
     * @see java.io.DataInput#readUTF()
	 */
	@Override
	public String readUTF()
	{
		throw new UnsupportedOperationException("Method isn't implemented");
	}


    /**
     * Reads an unsigned 8-bit <code>byte</code> and return it as
     * <code>int</code>.
     * 
     * @return The next 8 bit unsigned byte from the input stream as int.
     *
     * @throws java.io.IOException
     *            If a IO error occurs.
     *            
     * @see java.io.DataInput#readUnsignedByte()
	 */
	@Override
	public int readUnsignedByte() throws IOException
	{
		byte[] buffer = new byte[1];
		this.readFully(buffer);
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		// The mask lifts the signed byte into 0..255, so 0xFF comes back as 255 instead of -1.
		return bbuf.get() & 0xFF;
	}


    /**
     * Reads a 16-bit unsigned <code>short</code> as integer.
     * 
     * @return The next 16 bit unsigned integer from the input stream.
     *
     * @throws java.io.IOException
     *             If a IO error occurs.
     *             
     * @see java.io.DataInput#readUnsignedShort()
	 */
	@Override
	public int readUnsignedShort() throws IOException
	{
		byte[] buffer = new byte[2];
		this.readFully(buffer);
		ByteBuffer bbuf = ByteBuffer.wrap(buffer).order(this.byteOrder);
		
		// The mask maps the signed short into 0..65535, so the bytes FF FF come back as 65535
		// instead of -1.
		return bbuf.getShort() & 0xFFFF;
	}


    /**
     * Skips <code>amount</code> number of bytes in the input stream.
     * 
     * @param amount
     *            The number of bytes to skip.
     * @return The number of bytes actually skipped.
     * 
     * @throws java.io.IOException
     *             If a IO error occurs while skipping bytes.
     *             
     * @see java.io.DataInput#skipBytes(int)
	 */
	@Override
	public int skipBytes(int amount) throws IOException
	{
		// Returns the count the wrapped stream actually skipped, which can be smaller than amount,
		// down to 0, near the end of the data.
		return (int)super.skip(amount);
	}
	
}
