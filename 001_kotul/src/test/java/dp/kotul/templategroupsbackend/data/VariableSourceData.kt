/*
 * Test fixture of lookup data that variable sources can point at: two unit types and one user
 * column.
 */
package dp.kotul.templategroupsbackend.data

import dp.kotul.templategroupsbackend.model.unit.UnitTypeAttributeIdName
import dp.kotul.templategroupsbackend.model.unit.UnitTypeIdName
import dp.kotul.templategroupsbackend.model.user.UserColumn

object VariableSourceData {
    /**
     * Unit type 1 carries attribute id 2 and unit type 2 carries none; the UNIT_DATA sources in
     * TemplateGroupUpdateData use the pair "1"/"2".
     */
    val unitTypeIdNames = listOf(
        UnitTypeIdName(
            id = 1,
            name = "unit test name",
            unitTypeAttributeIdNames = listOf(
                UnitTypeAttributeIdName(
                    id = 2,
                    name = "unit attribute test name"
                )
            )
        ),
        UnitTypeIdName(
            id = 2,
            name = "unit test name 2",
            unitTypeAttributeIdNames = emptyList()
        )
    )

    /**
     * The id "user_id" is the linkedValue of the USER_DATA sources in TemplateGroupUpdateData.
     */
    val userColumns = listOf(
        UserColumn(
            id = "user_id",
            isNullable = false,
            isPrimaryKey = true,
            maxLength = 0,
            name = "user test name"
        )
    )
}
