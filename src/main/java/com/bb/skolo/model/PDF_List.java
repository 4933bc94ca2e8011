package com.bb.skolo.model;

/**
 * A PDF of a standard. Pdf and Image are paths under the server's base URL; Pdf is empty for one
 * not yet published. File_Size is the file's length in bytes.
 */
public class PDF_List {
    public String Title;
    public String Image;
    public String Pdf;
    public long File_Size;
}
