package com.torrazo.unipaas.management.data;

import android.util.Xml;

import com.torrazo.util.CodePageHelper;
import com.torrazo.util.DataType;
import com.torrazo.util.DataTypeCheck;
import com.torrazo.util.StrUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import lombok.SneakyThrows;

/**
 * 
 * container for vector type data
 * 
 */
public class VectorType {
	
	private DataType cellType;
	private boolean defaultNull; // the default cell is null
	private String defaultValue;
	private long cellLength; // in bytes
	
	private boolean parsed;  
	
	private ArrayList cells = new ArrayList();
	private boolean nullable;
	private StringBuilder nullFlags;
	private char separatorChar;
	private StringBuilder data;
	
	private String blob, charsetName;
	private CodePageHelper textCodec;
	
	public VectorType(String blob) {
		this.parsed = false;
		this.blob = blob;
        charsetName = com.torrazo.unipaas.ClientManager.getInstance().getCharsetName();
		textCodec = new CodePageHelper();
	}
	
	public VectorType(FieldDef fieldInfo) {
		cellType = fieldInfo.getCellsType();
        separatorChar = fieldInfo.getCellsSeparator();
		defaultValue = fieldInfo.getCellDefaultValue();
		defaultNull = fieldInfo.isCellNullDefault();
        cellLength = (cellType == DataType.UNICODE) ? 2 * fieldInfo.getCellLength() : fieldInfo.getCellLength();
		parsed = true;
		nullable=fieldInfo.isCellNullable();
		nullFlags=new StringBuilder();		
		data=new StringBuilder();
		blob=this.toString();	
		textCodec = new CodePageHelper();
	}
		
	public VectorType(DataType cellType, char separatorChar, String defaultValue, boolean defaultNull, boolean nullable, long cellLength) {
		this.cellType = cellType;
        this.separatorChar = separatorChar;
		this.defaultValue = defaultValue;
		this.defaultNull = defaultNull;
		
		this.cellLength = (this.cellType == DataType.UNICODE) ? 2 * cellLength : cellLength;
		
		parsed = true;
		this.nullable=nullable;
		nullFlags=new StringBuilder();		
		data=new StringBuilder();
		this.blob=this.toString();	
		charsetName = com.torrazo.unipaas.ClientManager.getInstance().getCharsetName();
		textCodec = new CodePageHelper();
	}

	private String nullChars(long count){
		StringBuilder sb =new StringBuilder();
		for(long i=0;i<count;i++)
			sb.append('\u0000');
		return sb.toString();
		
	}
	
	public static boolean isBlob(String blob) {
		try {
			int pos = BlobType.getPrefixLength(blob); // find the variable chars in the header
			return blob.regionMatches(true, pos, "mgbtMGVEC", 0, 9);
		} catch (Exception e) {					
			e.printStackTrace();
		}
		return false;
	}

	public static DataType parseCellType(String blob) throws Exception{
		
		if(!isBlob(blob))
			throw new Exception("in static getCellsAttr the blob is in the wrong format");
		
		// pos of the blob when not counting the variable chars
		int pos = BlobType.getPrefixLength(blob);
		
		// get the data type
		try{
		StringTokenizer headerTokens = new StringTokenizer(blob.substring(pos), ",");
		
		headerTokens.nextToken(); // skip the marker
		headerTokens.nextToken(); // skip the version
		headerTokens.nextToken(); // skip the next header field

		return DataType.fromCode(headerTokens.nextToken().charAt(0));
		}catch (Exception e) {
			throw new Exception("in static getCellsAttr the blob is in the wrong format");
		}
	}
	private String spaces(long count)
	{
		StringBuilder sb=new StringBuilder();
		for(long i=0;i<count;i++)
			sb.append(' ');
		return sb.toString();
	}
	
	// This function returns the numbers of cells in a vector without parsing the entire cells
	// data in the blob. It assumes that the blob is ok. It doesn't check the validity of the 
	// data types.
	@SneakyThrows
	public static long readVectorSize(String blob) {
		
		try {
			if(!isBlob(blob))
				throw new Exception("in static getVecSize the blob is in the wrong format");
			
			int pos = BlobType.getPrefixLength(blob); // find the variable chars in the header
			
			String[] headerTokens = StrUtil.split(blob.substring(pos), ",");
			
			//skip the tokens of the header			
			pos = pos + (headerTokens[0].length() + 1); // marker
			pos = pos + (headerTokens[1].length() + 1); // version
			pos = pos + (headerTokens[2].length() + 1); // next header field
			pos = pos + (headerTokens[3].length() + 1); // cell type
			
			pos = pos + (headerTokens[4].length() + 1); // cell length
			pos = pos + Integer.parseInt(headerTokens[4]) + 1; // default value
			
			String[] headerTokens2 = StrUtil.split(blob.substring(pos), ",");
			return Long.parseLong(headerTokens2[3]);
			
		} catch (Exception e) {
			throw new Exception("in static getVecSize the blob is in the wrong format");							
		}
		
	}
	
	public static String reformatBlob(String blob) {


		try {
			if (VectorType.isBlob(blob)) {
				StringBuffer sb = new StringBuffer();
				int pos = BlobType.getPrefixLength(blob); // find the variable chars in the header
				
				sb.append(blob.substring(0,pos));
				
				StringTokenizer headerTokens = new StringTokenizer(blob.substring(pos), ",");
				
				// append marker
				String versionToken = headerTokens.nextToken();
				sb.append(versionToken+",");
				pos = pos + (versionToken.length() + 1);
				
				// append version
				String nextToken = headerTokens.nextToken();
				sb.append(nextToken+",");
				pos = pos + (nextToken.length() + 1);

				// append next header field
				nextToken = headerTokens.nextToken();
				sb.append(nextToken+",");
				pos = pos + (nextToken.length() + 1);

				// append cell type
				nextToken = headerTokens.nextToken();
				sb.append(nextToken+",");
				pos = pos + (nextToken.length() + 1);
				
				if (nextToken.charAt(0) == DataType.ALPHA.getCode() 
				|| nextToken.charAt(0) == DataType.MEMO.getCode() ) {
					// get new cell return value and current position
					nextToken = headerTokens.nextToken();
					int cellReturnValueLen = Integer.parseInt(nextToken);
					sb.append(nextToken+",");
					pos = pos + (nextToken.length() + 1);
										
					// check if the pos is not at the end of the return value
					String cellReturnValue = CodePageHelper.takeBytes(blob.substring(pos), cellReturnValueLen);
					sb.append(cellReturnValue + ",");
					pos = pos + (cellReturnValue.length() + 1);
					
					headerTokens = new StringTokenizer(blob.substring(pos), ",");
					// append null default
					nextToken = headerTokens.nextToken();
					sb.append(nextToken+",");
					pos = pos + (nextToken.length() + 1);

					// append nullable
					nextToken = headerTokens.nextToken();
					sb.append(nextToken+",");
					pos = pos + (nextToken.length() + 1);
	
					// append cell length
					nextToken = headerTokens.nextToken();
					sb.append(nextToken+",");
					pos = pos + (nextToken.length() + 1);

					// append cells counter
					nextToken = headerTokens.nextToken();
					int cellsCounter = Integer.parseInt(nextToken);
					sb.append(nextToken+",");
					pos = pos + (nextToken.length() + 1);

					// append is blob
					nextToken = headerTokens.nextToken();
					sb.append(nextToken+",");
					pos = pos + (nextToken.length() + 1);
					
					for(int i=0; i < cellsCounter; ++i) {
						nextToken = CodePageHelper.takeBytes(blob.substring(pos), cellReturnValueLen);
						sb.append(nextToken);
						pos = pos + nextToken.length();
					}
					sb.append(blob.substring(pos));
					blob = sb.toString();
				}
			}
		} catch (Exception e) {
			// Ignore. Return the value as passed to us
		}				
		return blob;
	}
	
	
	private void init() {
		try {
		
			// the charset conversion is skipped for blobs carrying the "mgbt" marker
			boolean skipConversion=hasMgbtMarker(blob);
			boolean isCodePage=false;	

			int pos = BlobType.getPrefixLength(blob); // find the variable chars in the header
			
			StringTokenizer headerTokens = new StringTokenizer(blob.substring(pos), ",");
			
			int readPos=0;
			String token;
			String tempBlob;
			String flags;
			
			if (!parsed) {
				
				if (!isBlob(blob)) {
					throw new Exception("in VectorType.init wrong vector format");
				}
				separatorChar = BlobType.getSeparator(BlobType.getVectorAttributes(blob));
				
				headerTokens.nextToken(); // skip the marker
				pos = pos + 10; // length of "mgbtMGVEC,"
				pos = pos + headerTokens.nextToken().length() + 1; // skip the version
				pos = pos + headerTokens.nextToken().length() + 1; // pos now pointing to "Cell Type"

				cellType = DataType.fromCode(headerTokens.nextToken().charAt(0));
				
				token=headerTokens.nextToken();
				cellLength = Integer.parseInt(token);
				pos=pos+2+(token.length()+1); // skip the cell type, its separator and the cell length
				
				if ( (cellType == DataType.NUMERIC) || (cellType == DataType.DATE) || (cellType == DataType.TIME)) {
					defaultValue = StrUtil.toHexDump(blob.substring(pos, (int) cellLength + pos), 2);
				}
				else {
			        if(cellType == DataType.ALPHA || cellType == DataType.MEMO){
			                // in code page mode the string is read by its byte length
			                if(CodePageHelper.isCodePageMode()){
			                        isCodePage=true;
			                        skipConversion=true;
			                        defaultValue = CodePageHelper.takeBytes(blob.substring(pos), (int) cellLength);
			                }else{
								defaultValue = blob.substring(pos, (int) cellLength + pos);                                		
			                }
							if(charsetName!=null && !skipConversion) // In case the charset is null there is no need to convert
							{
								try{
									byte[] matatz=defaultValue.getBytes(Xml.Encoding.ISO_8859_1.toString());
									defaultValue = new String(matatz, 0, matatz.length, charsetName.toString());
								}catch(Exception ex){}
							}
					
			            }else if(cellType == DataType.UNICODE){
			                  defaultValue = blob.substring(pos, (int) cellLength + pos);
			                  try{
			                        byte[] matatz=defaultValue.getBytes(Xml.Encoding.ISO_8859_1.toString());
			                        defaultValue = new String(matatz, 0, matatz.length, Xml.Encoding.UTF_8.toString());
			                  }catch(Exception ex){}
			            }else{
			                  defaultValue = blob.substring(pos, (int) cellLength + pos);
			             }
				}
				
				// In code page mode, data starts right after the decoded default value.
				if(isCodePage)
					readPos=pos+defaultValue.length()+1;
				else
					readPos=(int) (pos + cellLength + 1);
				
				StringTokenizer headerTokens2 = new StringTokenizer(
						blob.substring(readPos),
						",");
				
				token=headerTokens2.nextToken();
				defaultNull = com.torrazo.unipaas.management.gui.GuiUtils.toBoolean(token); 
				readPos=readPos+token.length()+1; //pos set to Nullable
				
				token=headerTokens2.nextToken();
				nullable = com.torrazo.unipaas.management.gui.GuiUtils.toBoolean(token);
				readPos=readPos+token.length()+1; //pos set to Length
				
				readPos=readPos+headerTokens2.nextToken().length()+1; //pos set to Cells Counter
				token=headerTokens2.nextToken();
				
				long cellsCount = Integer.parseInt(token); 
				
				readPos=readPos+token.length()+1; //pos set to Is Blob
				readPos=readPos+headerTokens2.nextToken().length()+1;
				
				if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR) 
				{
					readPos=readPos+headerTokens2.nextToken().length()+1; //pos set to end of header info
				}
				// Advancing pos towards the null flags
				if(isCodePage) {
					tempBlob=CodePageHelper.takeBytes(blob.substring(readPos), (int) (cellLength * cellsCount));
					readPos=readPos+tempBlob.length()+1;
				}
				else {
					tempBlob=blob.substring(readPos, (int) (cellLength * cellsCount) + readPos);
					readPos = (int) (readPos + cellLength * cellsCount + 1);
				}
				
				data = new StringBuilder(tempBlob.length());
				
				if(cellType!=DataType.ALPHA && cellType!=DataType.MEMO && cellType!=DataType.UNICODE) //because in alpha,memo the data going to save after
					data.append(tempBlob);
					
				flags=blob.substring(readPos, (int) (cellsCount)+readPos);
				
				readPos=(int) (readPos + cellsCount +1);
				
				nullFlags=new StringBuilder(flags);
				
				String value="";
				boolean isNull=false;
				
				if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR){//for blob curr pos now pointing to the beginning of the vector
					for (int i=0; i<cellsCount; i++) {
						StringTokenizer blobTokens = new StringTokenizer(blob.substring(readPos),",");
					
						token=blobTokens.nextToken();
						long sizeValue=Integer.parseInt(token); 
						int currPos=readPos + (token.length()+1);
						
						String blobPrefix = "";
						for (int j=0;j<5; j++)
						{
							token=blobTokens.nextToken();
							blobPrefix = blobPrefix + token;
							currPos=token.length()+1+currPos;
							
							if(j!=4) //not last token
								blobPrefix = blobPrefix + ",";
						}
												
						value=blob.substring(currPos,(int) (sizeValue + currPos));
						
						isNull=(flags.charAt(i)==(char)0)?false:true;
						
						cells.add(new VectorCell(this, value,isNull,blobPrefix));
						
						readPos = (int) (currPos + sizeValue + 1);
					}
				}
				else {
					for (int i = 0; i < cellsCount; i++) {
						
						if ((cellType == DataType.NUMERIC) || (cellType == DataType.DATE) || (cellType == DataType.TIME)) 			
							value = StrUtil.toHexDump(tempBlob.substring((int) (i * cellLength), (int) (i*cellLength)+(int)cellLength ), 2);
						
						else if(cellType == DataType.ALPHA || cellType == DataType.MEMO)
						{ 
							// in code page mode the cell is read by its byte length
							if(isCodePage) 
								value=CodePageHelper.extractBytes(tempBlob, (int) (i * cellLength),(int)cellLength);              					
		                    else
		                    	value = tempBlob.substring((int) (i * cellLength), (int) (i*cellLength)+(int)cellLength );
		                    
		                    if(charsetName!=null && !skipConversion)
							{
								try{
		                            byte[] matatz=value.getBytes(Xml.Encoding.ISO_8859_1.toString());
		                            value = new String(matatz, 0, matatz.length, charsetName.toString());
		                      }catch(Exception ex){}
							}
		                    
		                      data.append(value);            
		                }
		                else if(cellType==DataType.UNICODE)
		                {
		                      value = tempBlob.substring((int) (i*cellLength), (int) (i * cellLength) + (int) cellLength);
		                      try{
		                            byte[] matatz=value.getBytes(Xml.Encoding.ISO_8859_1.toString());
		                            value = new String(matatz, 0, matatz.length, charsetName.toString());
		                      }catch(Exception ex){}
		                      data.append(value);   
	                    }                                             
		                else
		                      value = tempBlob.substring((int) (i*cellLength), (int) (i * cellLength) + (int) cellLength);
						
						isNull = (flags.charAt(i) == (char) 0) ? false : true;
		                cells.add(new VectorCell(this, value, isNull));
					}
				}
						
				
				if (data.length() == 0) {
					data= new StringBuilder(tempBlob.length());
				}
				
				parsed = true;
			}
				
		} catch (Exception e) {
			// a malformed blob leaves the vector unparsed
		}
	}

	// Builds the vector header
	private String buildHeader() {

		String str = "mgbtMGVEC,5,1,"; // marker followed by the fixed header fields

		str += cellType.getCode() + ",";

		str += cellLength + ",";

		String temp = "";
	
		if (defaultValue != null) {
			if ((cellType == DataType.NUMERIC) || (cellType == DataType.DATE) || (cellType == DataType.TIME)) {
				temp = DataConverter.toStorage(defaultValue);
			} else {
				temp = defaultValue;
			}
		}
		
		if (CodePageHelper.isCodePageMode() && ((cellType == DataType.ALPHA) || (cellType == DataType.MEMO))) {
			str+=temp + spaces(cellLength - CodePageHelper.byteLength(temp));			
		}
		else{
		str +=  temp + spaces(cellLength - temp.length());
		}
		str += "," + (defaultNull?"1":"0") + ",";
		
		str += (nullable?"1":"0")+",";
		str += cellLength+",";
		str += cells.size() + ","; 
		str += ((cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR )?"1":"0")+",";
		if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR )
			str += "0,";
		return str;
	}

	private String buildBlobCells(){
		
		String sb="";
		int fileSize=0;
		
		for (int i=0; i<cells.size(); i++) {
			VectorCell cellsData=(VectorCell)cells.get(i);
			
			String value= null;
			
			if (cellsData.value != null) {
				value=cellsData.value;
				fileSize=value.length();
			} 
			else {
				value = "";
				fileSize=0;								
			}
			
			sb += fileSize;
			sb=sb+ "," + cellsData.blobPrefix +"," + value + ";";
		}
		
		sb+=",";
		
		
		return sb;		
	}
	
	public DataType getCellType() throws Exception {
		return !parsed ? parseCellType(blob) : cellType;
	}
	
	

	public String getCell(int cellIndex) {
		
		String value=null;
				
		if (cellIndex > 0) {			
			init();
			
			if (cellIndex <= getSize()) {
				value = ((VectorCell) cells.get(cellIndex - 1)).value;
				if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR) {
					value = ((VectorCell) cells.get(cellIndex - 1)).blobPrefix+";"+value;
				}
				
				if(((VectorCell) cells.get(cellIndex - 1)).isNull)
					value=null;
				else if(DataTypeCheck.isBoolean(cellType))
					value= (value.charAt(0) == 0 )?"0":"1";				
			} 
			else if (!defaultNull)
				value = defaultValue;
			
		} 		
		
		return value;
	}
	
	public void adjustToFit(FieldDef fieldInfo) throws Exception {
		if (fieldInfo.getType() != DataType.BLOB_VECTOR ) {
			throw new Exception("in  VectorType.adjustToFit " + fieldInfo.getName() + " is not of type vector");
		}
		DataType thisCellType=this.getCellType();

		DataType other_cellType = fieldInfo.getCellsType();			

		if (!DataTypeCheck.isCompatible(thisCellType, other_cellType)) {
			throw new Exception("in VectorType.adjustToFit vector basic types does not agree");
		}
		
		this.init();

		if (DataTypeCheck.isStringType(thisCellType) && DataTypeCheck.isStringType(other_cellType)){
			int thislen =  (int) (cellType == DataType.UNICODE ? cellLength / 2 : cellLength);
			int otherlen = fieldInfo.getCellLength();
			
			boolean isCodePage = (CodePageHelper.isCodePageMode() && DataTypeCheck.isAlphaOrMemo(other_cellType));
							
			if (thislen != otherlen) {
				StringBuilder value = new StringBuilder();

				for(int j=0;j<this.getSize();j++){
					VectorCell dataCell = (VectorCell)cells.get(j);
					
					if(!dataCell.isNull){
						if (thislen > otherlen) {
							if (isCodePage) {
								dataCell.value = CodePageHelper.takeBytes(dataCell.value, otherlen);
							} else {							
								dataCell.value = dataCell.value.substring(0, otherlen);
							}						
							value.append(dataCell.value);
						} else {												
							StringBuilder newDataCell = new StringBuilder();
							newDataCell.append(dataCell.value);
							int currentLength = (isCodePage) ? CodePageHelper.byteLength(dataCell.value) : dataCell.value.length();							
							for (int i = currentLength; i < otherlen; i++) {
								newDataCell.append(' ');
							}
							value.append(newDataCell.toString());
							dataCell.value = newDataCell.toString();
						}
					}else{
						StringBuilder newDataCell = new StringBuilder();
						for (int i = 0; i < otherlen; i++) {
							newDataCell.append('\u0000');
						}
						value.append(newDataCell.toString());
						dataCell.value = newDataCell.toString();
					}
				}
				
				data=value;				
			}
		}
		cellType = fieldInfo.getCellsType();
		int flen = fieldInfo.getCellLength();
		
		cellLength = (cellType == DataType.UNICODE) ? 2 * flen : flen;		
		defaultValue = fieldInfo.getCellDefaultValue();
		defaultNull =fieldInfo.isCellNullDefault();
		
		nullable=fieldInfo.isCellNullable();
		
		this.blob=this.toString();
	}
	
	public boolean setCell(int cellIndex, String value, boolean isCellNull) {
		boolean succ = false;

		if (cellIndex > 0) {
			init();
						
			long len = (cellType == DataType.UNICODE) ? cellLength / 2 : cellLength;
				
			if (isCellNull && !nullable) {
				isCellNull = false; // you cant put null in cell
				value = defaultValue;
			}
			
			VectorCell vectorCellValue;
			
			int realLen = 0;
			
			if (cellIndex <= cells.size()) { // an existing cell
				vectorCellValue = (VectorCell)cells.get(cellIndex - 1);				
				
				if (!isCellNull) {					
					
					// Take care of Blob
					if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR) {
						try {
							int pos = BlobType.getPrefixLength(value);
							vectorCellValue.blobPrefix = value.substring(0, pos-1);
							if(value.length() > pos)
								vectorCellValue.value = value.substring(pos);
							else
								vectorCellValue.value = "";
						} catch (Exception e) {								
							vectorCellValue.value = "";
						}
					} else {
						
						if (DataTypeCheck.isBoolean(cellType)) {
							vectorCellValue.value
							= (com.torrazo.unipaas.management.gui.GuiUtils.toBoolean(value) ? "1" : Character.toString((char) 0));
							value = vectorCellValue.value;
						} else
							vectorCellValue.value = value;
	
						if ( (cellType == DataType.NUMERIC) || (cellType == DataType.DATE) || (cellType == DataType.TIME)) {
							value = DataConverter.toStorage(value);
						}
	
						if (CodePageHelper.isCodePageMode() && ((cellType == DataType.ALPHA) || (cellType == DataType.MEMO))) {
							String encodingdata = CodePageHelper.getEncoding();
							
							byte[] byteValueSrc = null;
							byte[] byteValueTrg = null;
							try {
								byteValueSrc = data.toString().getBytes(encodingdata);
								byteValueTrg = value.getBytes(encodingdata);
								
							} catch (UnsupportedEncodingException e) {
							}
							if (byteValueSrc != null && byteValueTrg != null) {
								// convert data to MG format (-> for alpha insert space otherwise insert $0)	
								for (int i=0; i < byteValueTrg.length && i < len; ++i) {									
									byteValueSrc[(int) ((cellIndex-1) * len + i)] = byteValueTrg[i];
								}

								byte sign = 0;
								if (cellType == DataType.ALPHA)
									sign = 32;
								for (int i=byteValueTrg.length; i<len; ++i) {
									byteValueSrc[(int) ((cellIndex-1) * len + i)] = sign;
								}

								try {
									data = new StringBuilder(new String(byteValueSrc,
											encodingdata));
									vectorCellValue.value = new String(byteValueSrc,
											(int) ((cellIndex - 1) * len), (int) len,
											encodingdata);
								} catch (UnsupportedEncodingException e) {
								}
							}
						} else {													
							for (int i = 0; i < value.length() && i < len; i++)
								data.setCharAt((int) ((cellIndex - 1) * len + i), value.charAt(i));

							for (int i = value.length(); i < len; i++)
								data.setCharAt((int) ((cellIndex - 1) * len + i),
										(cellType == DataType.ALPHA || cellType == DataType.UNICODE)	? ' ' : (char) 0);						
							// Keep data synchronized with other utilizations
							if((cellType==DataType.ALPHA) || (cellType==DataType.UNICODE) || cellType==DataType.MEMO) {
								vectorCellValue.value = data.toString().substring((int) ((cellIndex-1) * len), (int) ((cellIndex-1) * len)+(int)len);
							}														
						}
					}					
					
					this.nullFlags.setCharAt(cellIndex - 1, (char) 0);					
					vectorCellValue.isNull = false;
				} else { // value is null				
					vectorCellValue.value = null;					
					if(cellType==DataType.BLOB_VECTOR)
						vectorCellValue.blobPrefix=BlobType.createPrefix((char)1) ;
					else
						vectorCellValue.blobPrefix=BlobType.createPrefix((char)0);
					vectorCellValue.isNull = true;
					this.nullFlags.setCharAt(cellIndex-1, (char)1);
					
					for(int i=0;i<len;i++)
						data.setCharAt((int) ((cellIndex - 1) * len + i),(char) 0);
					
					
					this.nullFlags.setCharAt(cellIndex-1, (char)1);
					
				
				}
				succ = true;
			} else {// not existing cell				
				String dataCell = null;
				
				if (cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR) {
					if(cellType==DataType.BLOB_VECTOR)
						dataCell=BlobType.createPrefix((char)1) ;
					else
						dataCell=BlobType.createPrefix((char)0) ;
					if(!defaultNull)
					{
						dataCell+=defaultValue;					
					}
				}	
				else
					dataCell = defaultNull ? null : defaultValue;							
				boolean firstTime = true;
				
				if (dataCell != null)
					if(DataTypeCheck.isBoolean(cellType)){
						dataCell = com.torrazo.unipaas.management.gui.GuiUtils.toBoolean(dataCell)?Character.toString((char)1):Character.toString((char)0);
					}
				
				// numeric, date and time cells are written to the data in storage format
				String storedCell = dataCell;
					
				while (cells.size() < cellIndex) {
					if (cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR)
					{
						String type=dataCell.substring(0,9);
						String blobValue=dataCell.substring(9);
						cells.add(new VectorCell(this, blobValue, defaultNull, type));
						data.append(nullChars(28));
					}
					else {
						cells.add(new VectorCell(this, dataCell, defaultNull));
						if (dataCell != null) {
							if (((cellType == DataType.NUMERIC) || (cellType == DataType.DATE) || (cellType == DataType.TIME))
									&& firstTime) {
									firstTime = false;
									storedCell = DataConverter.toStorage(dataCell);
							}
							
							data.append(storedCell);							
							
							realLen = (CodePageHelper.isCodePageMode() && ((cellType == DataType.ALPHA) || 
									(cellType == DataType.MEMO)))	? CodePageHelper.byteLength(storedCell) : storedCell.length();
							
							for (int i = realLen; i < len; i++) {
								data.append(((cellType == DataType.ALPHA) || 
										(cellType == DataType.UNICODE))? ' ' : (char) 0);
							}
						} 
						else
							data.append(nullChars(len));

					}
					nullFlags.insert(cells.size() - 1, defaultNull ? (char) 1 : (char) 0);
				}
				
				succ = setCell(cellIndex, value, isCellNull);				
			}
		}

		return succ;
	}

	public long getSize() {
		return !parsed ? readVectorSize(blob) : cells.size();
	}
	
	public String[] getCells() {

		String[] value = null;
		init();
		
		if (getSize() > 0) {
			
			value=new String[(int) this.getSize()];
		
			for (int i = 0; i < getSize(); i++) {
				String val=((VectorCell) cells.get(i)).value;
				
				if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR) 
					val=((VectorCell) cells.get(i)).blobPrefix+";"+val;				
							
				if(((VectorCell) cells.get(i)).isNull)
					val=null;
				else if(DataTypeCheck.isBoolean(cellType))
					val=(val.charAt(0)==0) ?"0":"1";				

				value[i]=val;
			}

		} else if (!defaultNull) {
			value=new String[1];
			value[0] = defaultValue;
		}
		
		return value;
		
	}
	
	protected boolean hasMgbtMarker(String blob) {
		boolean result = false;
		try {
			int pos = BlobType.getPrefixLength(blob);
			String marker = blob.substring(pos, pos + 4);
			if(marker.compareTo("mgbt") == 0)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;
	}

	// convert the vector to string format
	@Override
	public String toString() {
		
		String value="";
		
		if(parsed){
			String charForm=	"0,0,\u0000,"+cellType.getCode()+","+separatorChar+";";

			value=charForm+buildHeader();

			String dataStr = "";
			if (cellType == DataType.UNICODE) {
				char[] all = new char[(data.length()) * 2];
				for (int i = 0; i < data.length(); i++) {
					all[i * 2] = (char) (data.charAt(i) % 256);
					all[i * 2 + 1] = (char) (data.charAt(i) / 256);
				}
				dataStr = new String(all);
				dataStr += ",";
			} else {
				dataStr = data + ",";
			}
			value += dataStr;

			value += nullFlags + ",";
			
			if(cellType==DataType.BLOB || cellType==DataType.BLOB_VECTOR)
				value += buildBlobCells();
			value += "mgbt";
		}
		else{
			value=blob;
		}
		return value;
	}

}
