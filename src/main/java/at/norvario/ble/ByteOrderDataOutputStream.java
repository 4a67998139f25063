package at.norvario.ble;

import java.io.DataOutput;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Class to write binary data to an {@link OutputStream} with {@link ByteOrder} specification.
 * 
 * Can be used when writing binary data to a stream in {@link ByteOrder#LITTLE_ENDIAN} or in
 * {@link ByteOrder#BIG_ENDIAN} format.
 *
 */
public class ByteOrderDataOutputStream
extends FilterOutputStream
implements DataOutput
{


	/** The {@link ByteOrder} specification of the data. */
	private ByteOrder byteOrder;
	
	
	/**
	 * Constructor with user given {@link ByteOrder}. It defines the way the written data will be
	 * treated before it is sent to the super class/output stream.
	 * 
	 * @param stream The {@link OutputStream} to be wrapped.
	 * @param byteOrder A {@link ByteOrder} specification.
	 */
	public ByteOrderDataOutputStream(OutputStream stream, ByteOrder byteOrder)
	{
		super(stream);
		
		// Only multi-byte writes depend on this order; writeByte, writeBoolean, writeBytes and
		// writeUTF give the same bytes either way.
		this.byteOrder = byteOrder;
	}


	/**
     * Writes a <code>boolean</code> to the target stream.
     * 
     * @param value The <code>boolean</code> to be written.
     * 
     * @throws java.io.IOException
     *             If a IO error occurs during the write operation.
     *             
     * @see java.io.DataOutput#writeBoolean(boolean)
	 */
	@Override
	public void writeBoolean(boolean value) throws IOException
	{
		// One byte per boolean: 1 for true, 0 for false.
		this.writeByte(value ? 1 : 0);
	}


    /**
     * Writes a signed 8-bit <code>byte</code> to the output stream.
     * 
     * @param value The <code>byte</code> to be written.
     * 
     * @throws java.io.IOException
     *             If a IO error occurs during the write operation.
     *             
     * @see java.io.DataOutput#writeByte(int)
	 */
	@Override
	public void writeByte(int value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(1).order(this.byteOrder);
		
		// The cast keeps only the low 8 bits, so 0x1FF is written as 0xFF.
		buffer.put((byte)value);
		
		// array() is the whole backing array, so exactly its one byte is written.
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>String</code> to the target stream as a
     * sequence of bytes.
     * 
     * @param value The <code>String</code> to be written.
     * 
     * @throws java.io.IOException
     *             If a IO error occurs while writing the bytes.
     * 
     * @see java.io.DataOutput#writeBytes(String)
	 */
	@Override
	public void writeBytes(String value) throws IOException
	{
		// The size comes out as one byte per char; a 5-char string gets 5 bytes, so the filled
		// array has no trailing zeros.
		ByteBuffer buffer = ByteBuffer.allocate((value.length() * 8) / 8).order(this.byteOrder);

		char[] chars = value.toCharArray();
		
		for (char c : chars)
		{
			// Only the low 8 bits of each char are kept, so chars above 0xFF lose their high byte.
			buffer.put((byte)c);
		}
		
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>int</code> to the target stream as a 16-bit
     * char.
     * 
     * @param value The 16-bit <code>char</code> to be written.
     *
     * @throws java.io.IOException
     *            If a IO error occurs during the write operation.
     *            
     * @see java.io.DataOutput#writeChar(int)
	 */
	@Override
	public final void writeChar(int value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(2).order(this.byteOrder);

		// For example, 'A' is written as 41 00 in little-endian order and as 00 41 in big-endian
		// order.
		buffer.putChar((char)value);
		
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>String</code> to the target stream as a sequence
     * of unsigned 16-bit characters.
     * 
     * @param value The <code>String</code> to be written.
     *
     * @throws java.io.IOException
     *            If a IO error occurs while writing the chars.
     * 
     * @see java.io.DataOutput#writeChars(String)
	 */
	@Override
	public final void writeChars(String value) throws IOException
	{
		// Two bytes per char; a 3-char string fills exactly 6 bytes, so array() holds nothing
		// extra.
		ByteBuffer buffer = ByteBuffer.allocate((value.length() * 16) / 8).order(this.byteOrder);

		char[] chars = value.toCharArray();
		
		for (char c : chars)
		{
			buffer.putChar(c);
		}
		
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>double</code> to the target stream as a 64-bit
     * double.
     * 
     * @param value the <code>double</code> to be written.
     *
     * @exception java.io.IOException
     *                If a IO error occurs during the write operation.
     *                
     * @see java.io.DataOutput#writeDouble(double)
	 */
	@Override
	public final void writeDouble(double value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(8).order(this.byteOrder);

		buffer.putDouble(value);
		
		super.write(buffer.array());
	}


    /**
     * Writes a {@link Float} to the target stream as a 32-bit float.
     *
     * @param value The {@link Float} to be written.
     * 
     * @throws java.io.IOException
     *            If a IO error occurs during the write operation.
     *            
     * @see java.io.DataOutput#writeFloat(float)
	 */
	@Override
	public final void writeFloat(float value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(4).order(this.byteOrder);

		buffer.putFloat(value);
		
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>int</code> to the target stream as a 32-bit
     * integer quantity.
     * 
     * @param value The 32-bit <code>int</code> to be written.
     * 
     * @throws java.io.IOException
     *            If a IO error occurs during the write operation.
     *            
     * @see java.io.DataOutput#writeInt(int)
	 */
	@Override
	public final void writeInt(int value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(4).order(this.byteOrder);

		// For example, 0x01020304 is written as 04 03 02 01 in little-endian order.
		buffer.putInt(value);
		
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>long</code> to the target stream as a 64-bit
     * long quantity.
     * 
     * @param value The 64-bit <code>long</code> to be written.
     * 
     * @throws java.io.IOException
     *            If a IO error occurs during the write operation.
     *            
     * @see java.io.DataOutput#writeLong(long)
	 */
	@Override
	public final void writeLong(long value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(8).order(this.byteOrder);

		buffer.putLong(value);
		
		super.write(buffer.array());
	}


    /**
     * Writes the specified <code>short</code> to the target stream as a 16-bit
     * short quantity.
     * 
     * @param value The 16-bit <code>short</code> to be written.
     * 
     * @throws java.io.IOException
     *            If a IO error occurs during the write operation.
     *            
     * @see java.io.DataOutput#writeShort(int)
	 */
	@Override
	public final void writeShort(int value) throws IOException
	{
		ByteBuffer buffer = ByteBuffer.allocate(2).order(this.byteOrder);

		// The cast keeps the low 16 bits, so 0x12345 is written as 23 45 in big-endian order.
		buffer.putShort((short)value);
		
		super.write(buffer.array());
	}


    /**
     * Writes the UTF-8 bytes of a string to the target stream, without a
     * length prefix.
     * 
     * @param value The <code>String</code> to be written.
     *
     * @exception java.io.IOException
     *            If a IO error occurs while writing the string.
     *            
     * @see java.io.DataOutput#writeUTF(String)
	 */
	@Override
	public void writeUTF(String value) throws IOException
	{
		// Standard UTF-8 with no length prefix, unlike DataOutput's modified UTF-8, so the reader
		// must learn the byte count some other way. Byte order does not apply.
		super.write(value.getBytes("UTF-8"));
	}

}
