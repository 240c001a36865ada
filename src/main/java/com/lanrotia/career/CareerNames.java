/*
 * Builds a fixed table of career names by index; TextUpdateHandler makes a new instance each time
 * it handles a message and reads one name by the selected index.
 */
package com.lanrotia.career;

public class CareerNames {
    public String[] names;
    public int[] ids;
    public final int COUNT = 99;

    public CareerNames() {
        // Only indices 0 to 50 are assigned below, so names 51 to 98 stay null; nothing here
        // writes ids, which holds all zeros.
        names = new String[COUNT];
        ids = new int[COUNT];
        // Names repeat, such as Astronaut at 3, 4, 5 and 35, so only the index tells entries
        // apart.
        names[0] = "Air stewardess";
        names[1] = "Archaeologist";
        names[2] = "Architect";
        names[3] = "Astronaut";
        names[4] = "Astronaut";
        names[5] = "Astronaut";
        names[6] = "Baker";
        names[7] = "Entrepreneurs";
        names[8] = "Chef";
        names[9] = "Chemist";
        names[10] = "Detective";
        names[11] = "Doctor";
        names[12] = "Doctor";
        names[13] = "Electrician";
        names[14] = "Engineer";
        names[15] = "Farmer";
        names[16] = "Fireman";
        names[17] = "Fireman";
        names[18] = "Fireman";
        names[19] = "Fireman";
        names[20] = "Geologist";
        names[21] = "Pilot";
        names[22] = "Nurse";
        names[23] = "Nurse";
        names[24] = "Plumber";
        names[25] = "Poet";
        names[26] = "Policeman";
        names[27] = "Worker";
        names[28] = "Policeman";
        names[29] = "Policeman";
        names[30] = "Scientist";
        names[31] = "Singer";
        names[32] = "Sculptor";
        names[33] = "Zoologist";
        names[34] = "Postman";

        names[35] = "Astronaut";
        names[36] = "Athlete";
        names[37] = "Barber";
        names[38] = "Chef";
        names[39] = "Doctor";
        names[40] = "Driver";
        names[41] = "Electrician";
        names[42] = "Farmer";
        names[43] = "Fireman";
        names[44] = "Soccer";
        names[45] = "Mason";
        names[46] = "Nurse";
        names[47] = "Policeman";
        names[48] = "Policeman";
        names[49] = "Teacher";
        names[50] = "Worker";

    }
}
